/*
 * Binds the activity_nfc_input screen: a checkbox, a create-card button, two text rows, a title
 * bar and a question text. inflate builds the layout and bind looks up each child in order. Every
 * child found is kept in a final field. A missing child raises a NullPointerException with that
 * child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.tengfei.view.item.TitleBarItem;
import com.xuexiang.xui.R;
import views.ViewFinder;

public final class NfcInputBinding {
  public final LinearLayout root;

  public final CheckBox checkbox;

  public final Button createCard;

  public final LinearLayout lrTextDoorCard;

  public final LinearLayout lrTextEmptyCard;

  public final TitleBarItem titleView;

  public final TextView tvNfcQuestion;

  /**
   * All six children passed in are stored.
   */
  public NfcInputBinding(LinearLayout root, CheckBox checkbox,
      Button createCard, LinearLayout lrTextDoorCard, LinearLayout lrTextEmptyCard, TitleBarItem titleView,
      TextView tvNfcQuestion) {
    this.root = root;
    this.checkbox = checkbox;
    this.createCard = createCard;
    this.lrTextDoorCard = lrTextDoorCard;
    this.lrTextEmptyCard = lrTextEmptyCard;
    this.titleView = titleView;
    this.tvNfcQuestion = tvNfcQuestion;
  }

  public static NfcInputBinding bind(View rootView) {
    int id;

    missingId: {
      // In this file the short name R refers to the imported com.xuexiang.xui.R. The checkbox is
      // therefore looked up by that class's checkbox id, while every other id below comes from the
      // fully qualified app R. The layout's CheckBox must carry the id that this lookup uses.
      CheckBox checkbox = ViewFinder.findChildViewById(rootView, id = R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      // From here on, ids are written in full as com.rd.kingstar.fit.R, because the plain R means
      // the library class.
      Button createCard = ViewFinder.findChildViewById(rootView, id = com.rd.kingstar.fit.R.id.create_card);
      if (createCard == null) {
        break missingId;
      }

      LinearLayout lrTextDoorCard = ViewFinder.findChildViewById(rootView, id = com.rd.kingstar.fit.R.id.lr_text_door_card);
      if (lrTextDoorCard == null) {
        break missingId;
      }

      LinearLayout lrTextEmptyCard = ViewFinder.findChildViewById(rootView, id = com.rd.kingstar.fit.R.id.lr_text_empty_card);
      if (lrTextEmptyCard == null) {
        break missingId;
      }

      TitleBarItem titleView = ViewFinder.findChildViewById(rootView, id = com.rd.kingstar.fit.R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      TextView tvNfcQuestion = ViewFinder.findChildViewById(rootView, id = com.rd.kingstar.fit.R.id.tv_nfc_question);
      if (tvNfcQuestion == null) {
        break missingId;
      }

      return new NfcInputBinding(((LinearLayout) rootView),
        checkbox, createCard, lrTextDoorCard, lrTextEmptyCard, titleView, tvNfcQuestion);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static NfcInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NfcInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout comes from the app's R, written in full for the same reason. attachToRoot false
    // makes inflate return the layout's root for bind.
    View root = inflater.inflate(com.rd.kingstar.fit.R.layout.activity_nfc_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return root;
  }
}
