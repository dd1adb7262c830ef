/*
 * Binds the views of a device status layout that is inflated elsewhere: the class has no inflate
 * method and no root field, only bind. bind checks nine required children in a fixed order and
 * takes the root itself as rlContainer. It then builds the binding or throws naming the first
 * absent child. The root view and rlA are passed to the constructor but not kept.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.BatteryView;
import com.rd.tengfei.view.text.BLENameStatusView;

import util.ViewFinder;

public final class DeviceStatusBinding {
   public final BLENameStatusView nameStatusView;

   public final BatteryView batteryView;

   public final ImageView ivWatchStatus;

   public final RelativeLayout rlContainer;

   public final LinearLayout linBinding;

   public final TextView buttonText;

   public final TextView macText;

   public final TextView unbindText;

   public final TextView versionText;

   /**
    * rootView and rlContainer receive the same object from bind, so rlContainer is the only field
    * that reaches the root; rlA is checked but dropped.
    */
   public DeviceStatusBinding(RelativeLayout rootView, BLENameStatusView nameStatusView,
       BatteryView batteryView, ImageView ivWatchStatus, RelativeLayout rlContainer,
       LinearLayout linBinding, RelativeLayout rlA, TextView buttonText, TextView macText,
       TextView unbindText, TextView versionText) {
     this.nameStatusView = nameStatusView;
     this.batteryView = batteryView;
     this.ivWatchStatus = ivWatchStatus;
     this.rlContainer = rlContainer;
     this.linBinding = linBinding;
     this.buttonText = buttonText;
     this.macText = macText;
     this.unbindText = unbindText;
     this.versionText = versionText;
   }

   /**
    * The caller must supply a view whose root is a RelativeLayout and which holds all nine
    * children.
    */
   public static DeviceStatusBinding bind(View rootView) {
     // Leaves the block at the first missing view and reports its resource name.
     int id;
     missingId: {
       id = R.id.BLENameStatusView;
       BLENameStatusView nameStatusView = ViewFinder.findChildViewById(rootView, id);
       if (nameStatusView == null) {
         break missingId;
       }

       id = R.id.batteryView;
       BatteryView batteryView = ViewFinder.findChildViewById(rootView, id);
       if (batteryView == null) {
         break missingId;
       }

       id = R.id.iv_watch_status;
       ImageView ivWatchStatus = ViewFinder.findChildViewById(rootView, id);
       if (ivWatchStatus == null) {
         break missingId;
       }

       // The root is cast here, between lookups. A root that is not a RelativeLayout therefore
       // throws ClassCastException after BLENameStatusView, batteryView and iv_watch_status are
       // found, but before lin_binding and the later ids are checked.
       RelativeLayout rlContainer = (RelativeLayout) rootView;

       id = R.id.lin_binding;
       LinearLayout linBinding = ViewFinder.findChildViewById(rootView, id);
       if (linBinding == null) {
         break missingId;
       }

       id = R.id.rl_a;
       RelativeLayout rlA = ViewFinder.findChildViewById(rootView, id);
       if (rlA == null) {
         break missingId;
       }

       id = R.id.tv_button;
       TextView buttonText = ViewFinder.findChildViewById(rootView, id);
       if (buttonText == null) {
         break missingId;
       }

       id = R.id.tv_mac;
       TextView macText = ViewFinder.findChildViewById(rootView, id);
       if (macText == null) {
         break missingId;
       }

       id = R.id.tv_unbind;
       TextView unbindText = ViewFinder.findChildViewById(rootView, id);
       if (unbindText == null) {
         break missingId;
       }

       id = R.id.tv_version;
       TextView versionText = ViewFinder.findChildViewById(rootView, id);
       if (versionText == null) {
         break missingId;
       }

       // The root is cast a second time for the first constructor argument, which the constructor
       // does not store.
       return new DeviceStatusBinding((RelativeLayout) rootView, nameStatusView, batteryView, ivWatchStatus,
           rlContainer, linBinding, rlA, buttonText, macText, unbindText, versionText);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
