/*
 * Wraps the item_main_home_heart_rate layout and exposes its root, two anchor views, and the text
 * views for the current, maximum and minimum heart rate. inflate creates the view tree and then
 * calls bind. bind checks seven ids in a fixed order and builds the binding only when all of them
 * resolve. Otherwise it throws with the resource name of the first id that is missing.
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

public final class HeartRateItemBinding {
    public final LinearLayout root;

    public final View anchor1;

    public final View anchor2;

    public final TextView heartRateValue;

    public final TextView maxValue;

    public final TextView minValue;

    /**
     * The parameter order matches the lookup order in bind, so adding a view means changing the
     * field list, this signature and bind together.
     */
    public HeartRateItemBinding(LinearLayout root, View anchor1, View anchor2, ImageView icon,
                                TextView tag, TextView heartRateValue, TextView maxValue,
                                TextView minValue) {
        this.root = root;
        this.anchor1 = anchor1;
        this.anchor2 = anchor2;
        this.heartRateValue = heartRateValue;
        this.maxValue = maxValue;
        this.minValue = minValue;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * There is no single-argument overload here, so a caller who wants a detached item passes a
     * null parent and false.
     */
    public static HeartRateItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // Passing parent with attach set to false lets a non-null parent supply layout parameters,
        // and the attach decision is left to attachToParent. If attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.item_main_home_heart_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return HeartRateItemBinding.bind(root);
    }

    public static HeartRateItemBinding bind(View rootView) {
        // id is reassigned before each lookup, so after a break it still holds the id that failed.
        // For example, if tv_heart_rate is missing, the anchors, icon and tag were found, and
        // tv_hr_max and tv_hr_min are never looked up.
        int id;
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

            id = R.id.tv_heart_rate;
            TextView heartRateValue = ViewLookup.findChildViewById(rootView, id);
            if (heartRateValue == null) {
                break missingId;
            }

            id = R.id.tv_hr_max;
            TextView maxValue = ViewLookup.findChildViewById(rootView, id);
            if (maxValue == null) {
                break missingId;
            }

            id = R.id.tv_hr_min;
            TextView minValue = ViewLookup.findChildViewById(rootView, id);
            if (minValue == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException.
            return new HeartRateItemBinding((LinearLayout) rootView, anchor1, anchor2, icon, tag,
                    heartRateValue, maxValue, minValue);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
