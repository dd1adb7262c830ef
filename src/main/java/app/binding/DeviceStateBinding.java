/*
 * Gives typed access to a scan icon and a device state item found under a given root view. There
 * is no inflate method, so the tree must already exist when bind is called. bind checks both ids
 * in turn and throws, naming the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.MainDeviceStateItem;

public final class DeviceStateBinding {
  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final MainDeviceStateItem deviceView;

  /**
   * Only ivScan and the device item are kept; callers reach nothing else through this object.
   */
  public DeviceStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivScan,
      @NonNull MainDeviceStateItem mainDeviceStateItem) {
    this.ivScan = ivScan;
    this.deviceView = mainDeviceStateItem;
  }

  @NonNull
  public static DeviceStateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // iv_scan is looked up first, so if both views are absent the exception names iv_scan.
    missingId: {
      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.mainDeviceStateItem;
      MainDeviceStateItem mainDeviceStateItem = ViewBindings.findChildViewById(rootView, id);
      if (mainDeviceStateItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DeviceStateBinding((LinearLayout) rootView, ivScan, mainDeviceStateItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
