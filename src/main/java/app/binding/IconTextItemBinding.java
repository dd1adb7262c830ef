/*
 * Binds an item layout that is inflated elsewhere, since only bind is offered. The layout has
 * three icons, an arrow, a RelativeLayout and five text views. bind checks ten children in order,
 * treats the root itself as rootLayout, and throws naming the first child absent. Only the three
 * icons and five text views are kept; the root, rootLayout, ivArrow and lrImageWidth are passed in
 * but dropped.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

public final class IconTextItemBinding {
   public final ImageView icon1;

   public final ImageView icon2;

   public final ImageView icon3;

   public final TextView text1;

   public final TextView text2;

   public final TextView text3;

   public final TextView textEnd;

   public final TextView textItem;

   /**
    * The constructor gets the root twice, as rootView and rootLayout, and keeps neither, so this
    * binding offers no way back to the root view.
    */
   public IconTextItemBinding(LinearLayout rootView, ImageView icon1, ImageView icon2,
       ImageView icon3, ImageView ivArrow, RelativeLayout lrImageWidth, LinearLayout rootLayout,
       TextView text1, TextView text2, TextView text3, TextView textEnd, TextView textItem) {
     this.icon1 = icon1;
     this.icon2 = icon2;
     this.icon3 = icon3;
     this.text1 = text1;
     this.text2 = text2;
     this.text3 = text3;
     this.textEnd = textEnd;
     this.textItem = textItem;
   }

   public static IconTextItemBinding bind(View rootView) {
     // Leaves the block at the first missing view and reports its resource name.
     int id;
     missingId: {
       id = R.id.iv_1;
       ImageView icon1 = ViewFinder.findChildViewById(rootView, id);
       if (icon1 == null) {
         break missingId;
       }

       id = R.id.iv_2;
       ImageView icon2 = ViewFinder.findChildViewById(rootView, id);
       if (icon2 == null) {
         break missingId;
       }

       id = R.id.iv_3;
       ImageView icon3 = ViewFinder.findChildViewById(rootView, id);
       if (icon3 == null) {
         break missingId;
       }

       id = R.id.iv_arrow;
       ImageView ivArrow = ViewFinder.findChildViewById(rootView, id);
       if (ivArrow == null) {
         break missingId;
       }

       id = R.id.lr_image_width;
       RelativeLayout lrImageWidth = ViewFinder.findChildViewById(rootView, id);
       if (lrImageWidth == null) {
         break missingId;
       }

       // Casting here, between lookups, means a root that is not a LinearLayout throws
       // ClassCastException once iv_1 through iv_3, iv_arrow and lr_image_width are found, before
       // any tv_ id is checked.
       LinearLayout rootLayout = (LinearLayout) rootView;

       id = R.id.tv_1;
       TextView text1 = ViewFinder.findChildViewById(rootView, id);
       if (text1 == null) {
         break missingId;
       }

       id = R.id.tv_2;
       TextView text2 = ViewFinder.findChildViewById(rootView, id);
       if (text2 == null) {
         break missingId;
       }

       id = R.id.tv_3;
       TextView text3 = ViewFinder.findChildViewById(rootView, id);
       if (text3 == null) {
         break missingId;
       }

       id = R.id.tv_end;
       TextView textEnd = ViewFinder.findChildViewById(rootView, id);
       if (textEnd == null) {
         break missingId;
       }

       // tv_item is checked last, so a missing tv_item is reported only when all nine earlier
       // children exist.
       id = R.id.tv_item;
       TextView textItem = ViewFinder.findChildViewById(rootView, id);
       if (textItem == null) {
         break missingId;
       }

       return new IconTextItemBinding((LinearLayout) rootView, icon1, icon2, icon3, ivArrow, lrImageWidth,
           rootLayout, text1, text2, text3, textEnd, textItem);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
