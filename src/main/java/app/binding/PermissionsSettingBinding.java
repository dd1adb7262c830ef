/*
 * Binds the activity_permissions_setting layout: three MenuItem rows and a title bar under a
 * LinearLayout root. The inflate overloads inflate the layout unattached, add it to a parent if
 * asked, and call bind. bind requires all four views in a fixed order and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

public final class PermissionsSettingBinding {

    public final LinearLayout rootView;

    /**
     * floatingWindowItem, phoneItem and smsItem come from R.id.pm_floating_window, R.id.pm_phone
     * and R.id.pm_sms.
     */
    public final MenuItem floatingWindowItem;
    public final MenuItem phoneItem;
    public final MenuItem smsItem;
    public final TitleBarItem titleBarItem;

    public PermissionsSettingBinding(
            LinearLayout rootView,
            MenuItem floatingWindowItem,
            MenuItem phoneItem,
            MenuItem smsItem,
            TitleBarItem titleBarItem) {
        this.rootView = rootView;
        this.floatingWindowItem = floatingWindowItem;
        this.phoneItem = phoneItem;
        this.smsItem = smsItem;
        this.titleBarItem = titleBarItem;
    }

    public static PermissionsSettingBinding bind(View view) {
        // Assigned only on failure. The check order pm_floating_window, pm_phone, pm_sms,
        // title_bar_item decides which ID is reported. For example, with pm_phone and pm_sms both
        // absent, pm_phone is named.
        int id;
        // Find views by ID
        MenuItem floatingWindowItem = ViewFinder.findView(view, R.id.pm_floating_window);
        if (floatingWindowItem != null) {
            MenuItem phoneItem = ViewFinder.findView(view, R.id.pm_phone);
            if (phoneItem != null) {
                MenuItem smsItem = ViewFinder.findView(view, R.id.pm_sms);
                if (smsItem != null) {
                    TitleBarItem titleBarItem = ViewFinder.findView(view, R.id.title_bar_item);
                    if (titleBarItem != null) {
                        // The root is cast only after all four lookups succeed. A wrong root type
                        // therefore shows up as ClassCastException only when the children are all
                        // present.
                        return new PermissionsSettingBinding(
                                (LinearLayout) view,
                                floatingWindowItem,
                                phoneItem,
                                smsItem,
                                titleBarItem);
                    }
                    id = R.id.title_bar_item;
                } else {
                    id = R.id.pm_sms;
                }
            } else {
                id = R.id.pm_phone;
            }
        } else {
            id = R.id.pm_floating_window;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PermissionsSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PermissionsSettingBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_permissions_setting, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
