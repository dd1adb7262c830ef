/*
 * Binds the dialog_tow_num_select layout: three LoopView pickers, a RelativeLayout for a third
 * section, and a dialog title bar. inflate builds the layout and may attach it to a parent, then
 * hands the root to bind. bind finds the five children in a fixed order and keeps each of them.
 * The first one missing ends binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rd.kingstar.fit.R;
import com.rd.rdutils.view.pickerview.LoopView;
import com.rd.tengfei.view.item.DialogTitlebarItem;
import views.ViewFinder;

public final class TwoNumSelectDialogBinding {
  public final LinearLayout root;

  public final LoopView lvLeft;

  public final LoopView lvRight;

  public final LoopView lvTimeView;

  public final RelativeLayout rlThird;

  public final DialogTitlebarItem titleItem;

  /**
   * lvLeft, lvRight and lvTimeView are all LoopView. Their meaning comes only from their position,
   * which must match the call in bind, or the pickers would be stored under the wrong fields
   * without any compile error.
   */
  public TwoNumSelectDialogBinding(LinearLayout root,
      LoopView lvLeft, LoopView lvRight, LoopView lvTimeView, RelativeLayout rlThird,
      DialogTitlebarItem titleItem) {
    this.root = root;
    this.lvLeft = lvLeft;
    this.lvRight = lvRight;
    this.lvTimeView = lvTimeView;
    this.rlThird = rlThird;
    this.titleItem = titleItem;
  }

  public static TwoNumSelectDialogBinding bind(View rootView) {
    int id;
    LoopView lvLeft;
    LoopView lvRight;
    LoopView lvTimeView;
    RelativeLayout rlThird;
    DialogTitlebarItem titleItem;
    // Lookups follow the order left, right, time view, third section, title. For example, if
    // loopView_time_view is missing, the two pickers before it have already been found, and the
    // message names loopView_time_view.
    missingId: {
      id = R.id.loopView_left;
      lvLeft = ViewFinder.findChildViewById(rootView, id);
      if (lvLeft == null) {
        break missingId;
      }

      id = R.id.loopView_right;
      lvRight = ViewFinder.findChildViewById(rootView, id);
      if (lvRight == null) {
        break missingId;
      }

      id = R.id.loopView_time_view;
      lvTimeView = ViewFinder.findChildViewById(rootView, id);
      if (lvTimeView == null) {
        break missingId;
      }

      id = R.id.rl_third;
      rlThird = ViewFinder.findChildViewById(rootView, id);
      if (rlThird == null) {
        break missingId;
      }

      id = R.id.title_item;
      titleItem = ViewFinder.findChildViewById(rootView, id);
      if (titleItem == null) {
        break missingId;
      }

      return new TwoNumSelectDialogBinding(((LinearLayout) rootView), lvLeft,
          lvRight, lvTimeView, rlThird, titleItem);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static TwoNumSelectDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TwoNumSelectDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching so that bind receives the layout's LinearLayout
    // root. A caller passing attachToParent true must supply a parent for addView.
    View root = inflater.inflate(R.layout.dialog_tow_num_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return root;
  }
}
