/*
 * Binds one row of the item_main_home_temp layout: two anchor views, an icon, a tag label and
 * three temperature texts. bind looks up all seven children in a fixed order, and any missing one
 * throws a NullPointerException naming it. The holder exposes only the root, the two anchors and
 * the three temperature texts, even though the icon and tag must also be present. This class
 * offers only the three-argument inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import views.ViewFinder;

public final class HomeTempItemBinding {
  public final LinearLayout root;

  public final View anchor1;

  public final View anchor2;

  public final TextView tempText;

  public final TextView tempMaxText;

  public final TextView tempMinText;

  /**
   * Parameters follow bind's lookup order. ivIcon1 and tagText are received but not stored, so no
   * field refers to them.
   */
  public HomeTempItemBinding(LinearLayout root, View anchor1,
      View anchor2, ImageView ivIcon1, TextView tagText,
      TextView tempText, TextView tempMaxText, TextView tempMinText) {
    this.root = root;
    this.anchor1 = anchor1;
    this.anchor2 = anchor2;
    this.tempText = tempText;
    this.tempMaxText = tempMaxText;
    this.tempMinText = tempMinText;
  }

  public static HomeTempItemBinding bind(View rootView) {
    int id;

    // Lookups stop at the first null, so only one missing view is reported. If both tag and
    // tv_temp_max are absent, the message names tag, because it is checked first.
    missingId: {
      View anchor1 = ViewFinder.findChildViewById(rootView, id = R.id.anchor_1);
      if (anchor1 == null) {
        break missingId;
      }

      View anchor2 = ViewFinder.findChildViewById(rootView, id = R.id.anchor_2);
      if (anchor2 == null) {
        break missingId;
      }

      ImageView ivIcon1 = ViewFinder.findChildViewById(rootView, id = R.id.iv_icon1);
      if (ivIcon1 == null) {
        break missingId;
      }

      TextView tagText = ViewFinder.findChildViewById(rootView, id = R.id.tag);
      if (tagText == null) {
        break missingId;
      }

      TextView tempText = ViewFinder.findChildViewById(rootView, id = R.id.tv_temp);
      if (tempText == null) {
        break missingId;
      }

      TextView tempMaxText = ViewFinder.findChildViewById(rootView, id = R.id.tv_temp_max);
      if (tempMaxText == null) {
        break missingId;
      }

      TextView tempMinText = ViewFinder.findChildViewById(rootView, id = R.id.tv_temp_min);
      if (tempMinText == null) {
        break missingId;
      }

      // All lookups must succeed before this cast runs. A root that is not a LinearLayout then
      // fails with a ClassCastException, not the NullPointerException below.
      return new HomeTempItemBinding(((LinearLayout) rootView),
        anchor1, anchor2, ivIcon1, tagText, tempText, tempMaxText, tempMinText);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static HomeTempItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_home_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return root;
  }
}
