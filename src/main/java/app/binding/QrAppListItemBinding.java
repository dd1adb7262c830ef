/*
 * Binds one qr_app_list_item row. inflate builds it from the app's layout resources, and bind
 * looks up an image, an arrow icon, a menu container and two TextViews. The image ID comes from
 * the imported library R class, while the other IDs and the layout go through the fully qualified
 * app R class. A missing view makes bind throw a NullPointerException naming its ID; otherwise the
 * root and four of the views are stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.R;

import util.ViewFinder;

public final class QrAppListItemBinding {
  public final LinearLayout rootView;

  public final ImageView image;

  public final LinearLayout menuLayout;

  public final TextView btMsg;

  public final TextView name;

  /**
   * ivArrow is passed in after bind checks it, but no field keeps it.
   */
  public QrAppListItemBinding(LinearLayout rootView, ImageView image,
      ImageView ivArrow, LinearLayout menuLayout, TextView btMsg,
      TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.menuLayout = menuLayout;
    this.btMsg = btMsg;
    this.name = name;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static QrAppListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.rd.kingstar.fit.R.layout.qr_app_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QrAppListItemBinding bind(View rootView) {
    int id;
    missingId: {
      // This R is the imported library class, so the row must contain a view with that library ID.
      id = R.id.image;
      ImageView image = ViewFinder.findChildView(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.rd.kingstar.fit.R.id.iv_arrow;
      ImageView ivArrow = ViewFinder.findChildView(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = com.rd.kingstar.fit.R.id.lr_menu;
      LinearLayout menuLayout = ViewFinder.findChildView(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = com.rd.kingstar.fit.R.id.tv_bt_msg;
      TextView btMsg = ViewFinder.findChildView(rootView, id);
      if (btMsg == null) {
        break missingId;
      }

      id = com.rd.kingstar.fit.R.id.tv_name;
      TextView name = ViewFinder.findChildView(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new QrAppListItemBinding((LinearLayout) rootView, image, ivArrow, menuLayout, btMsg,
          name);
    }
    // For example, a row without tv_name passes every earlier check and reports that ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
