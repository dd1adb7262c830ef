/*
 * Wraps the item_main_home_sleep layout and exposes its root, two anchor views, and the deep,
 * light and total sleep text views. inflate creates the tree and then calls bind. bind checks
 * seven ids in a fixed order and builds the binding only when each one resolves. Otherwise it
 * throws with the resource name of the first missing id. The anchor, icon and tag ids are the same
 * constants used by the heart-rate item binding, so both layouts must declare them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

import views.ViewLookup;

public final class SleepItemBinding {
    public final LinearLayout root;

    public final View anchor1;

    public final View anchor2;

    public final TextView deepSleep;

    public final TextView lightSleep;

    public final TextView totalSleep;

    /**
     * The parameter order follows the lookup order in bind. Adding a view means updating the
     * fields, this signature and bind in step.
     */
    public SleepItemBinding(LinearLayout root, View anchor1, View anchor2, ImageView icon,
                            TextView tag, TextView deepSleep, TextView lightSleep,
                            TextView totalSleep) {
        this.root = root;
        this.anchor1 = anchor1;
        this.anchor2 = anchor2;
        this.deepSleep = deepSleep;
        this.lightSleep = lightSleep;
        this.totalSleep = totalSleep;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * There is only this three-argument overload. A detached item needs a null parent and false.
     */
    public static SleepItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // A non-null parent lends layout parameters while attach stays false, and the flag decides
        // attaching afterwards. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_main_home_sleep, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SleepItemBinding.bind(root);
    }

    public static SleepItemBinding bind(View rootView) {
        int id;
        // The lookup order is anchor_1, anchor_2, iv_icon1, tag, tv_deep_sleep, tv_light_sleep,
        // tv_total_sleep. For example, if tv_light_sleep is missing, the first five were found,
        // the message names tv_light_sleep, and tv_total_sleep is not looked up.
        missingId: {
            id = R.id.anchor_1;
            View anchor1 = ViewLookup.findChildViewById(rootView, id);
            if (anchor1 == null) {
                break missingId;
            }

            id = R.id.anchor_2;
            View anchor2 = ViewLookup.findChildViewById(rootView, id);
            if (anchor2 == null) {
                break missingId;
            }

            id = R.id.iv_icon1;
            ImageView icon = ViewLookup.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tag;
            TextView tag = ViewLookup.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.tv_deep_sleep;
            TextView deepSleep = ViewLookup.findChildViewById(rootView, id);
            if (deepSleep == null) {
                break missingId;
            }

            id = R.id.tv_light_sleep;
            TextView lightSleep = ViewLookup.findChildViewById(rootView, id);
            if (lightSleep == null) {
                break missingId;
            }

            id = R.id.tv_total_sleep;
            TextView totalSleep = ViewLookup.findChildViewById(rootView, id);
            if (totalSleep == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException.
            return new SleepItemBinding((LinearLayout) rootView, anchor1, anchor2, icon, tag,
                    deepSleep, lightSleep, totalSleep);
        }
        // Reached only through a break, so id is the first id that did not resolve.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
