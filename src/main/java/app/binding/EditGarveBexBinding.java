/*
 * Inflates the activity_edit_watch_dial layout, or binds an existing copy, and holds its
 * LinearLayout root, an EditGarveBexView, a TitleBarItem and four date text views. The
 * one-argument inflate delegates with no parent and no attaching, the three-argument one inflates
 * and calls bind, and bind looks up all six children before building the holder. The fields are
 * final, so a holder always points at the views that were found when it was built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.EditGarveBexView;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

public final class EditGarveBexBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditGarveBexView editGarveBexView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView date1;

  @NonNull
  public final TextView date2;

  @NonNull
  public final TextView date3;

  @NonNull
  public final TextView date4;

  public EditGarveBexBinding(@NonNull LinearLayout rootView,
      @NonNull EditGarveBexView editGarveBexView, @NonNull TitleBarItem titleBarItem,
      @NonNull TextView tvDate1, @NonNull TextView tvDate2, @NonNull TextView tvDate3,
      @NonNull TextView tvDate4) {
    this.rootView = rootView;
    this.editGarveBexView = editGarveBexView;
    this.titleBarItem = titleBarItem;
    this.date1 = tvDate1;
    this.date2 = tvDate2;
    this.date3 = tvDate3;
    this.date4 = tvDate4;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditGarveBexBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate layout params from and nothing is
    // attached, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGarveBexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_watch_dial, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGarveBexBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Children are looked up in the order below, so if both tv_date1 and tv_date3 are absent the
      // exception names tv_date1.
      id = R.id.editGarveBexView;
      EditGarveBexView editGarveBexView =
          ViewFinder.findChildViewById(rootView, id);
      if (editGarveBexView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewFinder.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_date1;
      TextView tvDate1 = ViewFinder.findChildViewById(rootView, id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date2;
      TextView tvDate2 = ViewFinder.findChildViewById(rootView, id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_date3;
      TextView tvDate3 = ViewFinder.findChildViewById(rootView, id);
      if (tvDate3 == null) {
        break missingId;
      }

      id = R.id.tv_date4;
      TextView tvDate4 = ViewFinder.findChildViewById(rootView, id);
      if (tvDate4 == null) {
        break missingId;
      }

      // The root cast happens last, so a layout whose root is not a LinearLayout fails with
      // ClassCastException only after all six children have been found.
      return new EditGarveBexBinding((LinearLayout) rootView, editGarveBexView, titleBarItem,
          tvDate1, tvDate2, tvDate3, tvDate4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
