/*
 * Binds the device, home and "me" tab views that sit under an already inflated root. There is no
 * inflate method, so the caller supplies the root view. Lookups run in that tab order and stop at
 * the first one that returns null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.MainTabItem;

import views.ViewLookup;

public final class MainTabBinding {
    public final MainTabItem tabDevice;

    public final MainTabItem tabHome;

    public final MainTabItem tabMe;

    public MainTabBinding(LinearLayout rootView, MainTabItem tabDevice, MainTabItem tabHome,
                          MainTabItem tabMe) {
        this.tabDevice = tabDevice;
        this.tabHome = tabHome;
        this.tabMe = tabMe;
    }

    public static MainTabBinding bind(View rootView) {
        int id;
        // If tab_home is missing, the message names tab_home and tab_me is never looked up. id
        // always names the lookup that failed.
        missingId: {
            id = R.id.tab_device;
            MainTabItem tabDevice = ViewLookup.findChildViewById(rootView, id);
            if (tabDevice == null) {
                break missingId;
            }

            id = R.id.tab_home;
            MainTabItem tabHome = ViewLookup.findChildViewById(rootView, id);
            if (tabHome == null) {
                break missingId;
            }

            id = R.id.tab_me;
            MainTabItem tabMe = ViewLookup.findChildViewById(rootView, id);
            if (tabMe == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new MainTabBinding((LinearLayout) rootView, tabDevice, tabHome, tabMe);
        }
        // Reached only through a break, so id is the first id in lookup order that did not
        // resolve.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
