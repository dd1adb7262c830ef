/*
 * Wraps a battery display whose root is a LinearLayout and which holds an icon and two
 * auto-fitting text views. The static bind method looks up each required child by id in a fixed
 * order. The first child not found stops the lookup with a NullPointerException that names its id;
 * when all are found, they go to the constructor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.text.AutoFitTextView;

import views.ChildViewFinder;

public final class BatteryBinding {

    public final ImageView ivBattery;

    public final AutoFitTextView tvBattery;

    public final AutoFitTextView tvBatteryStatus;

    public BatteryBinding(LinearLayout rootView,
                          ImageView ivBattery,
                          AutoFitTextView tvBattery,
                          AutoFitTextView tvBatteryStatus) {
        this.ivBattery = ivBattery;
        this.tvBattery = tvBattery;
        this.tvBatteryStatus = tvBatteryStatus;
    }

    public static BatteryBinding bind(android.view.View rootView) {
        int id;
        // The labeled block gives every lookup one shared exit: a break skips the return and
        // leaves id set to the child that was not found.
        missingId:
        {
            id = R.id.iv_battery;
            ImageView ivBattery = ChildViewFinder.findChildViewById(rootView, id);
            if (ivBattery == null) {
                break missingId;
            }

            id = R.id.tv_battery;
            AutoFitTextView tvBattery = ChildViewFinder.findChildViewById(rootView, id);
            if (tvBattery == null) {
                break missingId;
            }

            id = R.id.tv_battery_status;
            AutoFitTextView tvBatteryStatus = ChildViewFinder.findChildViewById(rootView, id);
            if (tvBatteryStatus == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type raises
            // ClassCastException here, after all three children were found.
            return new BatteryBinding((LinearLayout) rootView, ivBattery, tvBattery,
                    tvBatteryStatus);
        }
        // Turns the numeric id into its resource name in package:type/entry form, so a missing
        // tv_battery is reported by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
