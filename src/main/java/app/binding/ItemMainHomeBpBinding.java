/*
 * Inflates the item_main_home_bp layout, or binds a view already inflated from it, and exposes two
 * anchor Views and the tv_blood_pressure TextView. bind requires seven views, adding iv_icon1,
 * tag, tv_bp_max and tv_bp_min to those. It throws NullPointerException naming the first one it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

public final class ItemMainHomeBpBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View anchor1;

    @NonNull
    public final View anchor2;

    @NonNull
    public final TextView tvBloodPressure;

    public ItemMainHomeBpBinding(@NonNull LinearLayout rootView, @NonNull View anchor1,
            @NonNull View anchor2, @NonNull ImageView ivIcon1, @NonNull TextView tag,
            @NonNull TextView tvBloodPressure, @NonNull TextView tvBpMax,
            @NonNull TextView tvBpMin) {
        this.rootView = rootView;
        this.anchor1 = anchor1;
        this.anchor2 = anchor2;
        this.tvBloodPressure = tvBloodPressure;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainHomeBpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_main_home_bp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMainHomeBpBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Lookups stop at the first null. With anchor_2 missing, id stays R.id.anchor_2, so that
        // name is reported and none of the five later views are searched.
        missingId: {
            id = R.id.anchor_1;
            View anchor1 = ViewFinder.find(rootView, id);
            if (anchor1 == null) {
                break missingId;
            }

            id = R.id.anchor_2;
            View anchor2 = ViewFinder.find(rootView, id);
            if (anchor2 == null) {
                break missingId;
            }

            id = R.id.iv_icon1;
            ImageView ivIcon1 = ViewFinder.find(rootView, id);
            if (ivIcon1 == null) {
                break missingId;
            }

            id = R.id.tag;
            TextView tag = ViewFinder.find(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.tv_blood_pressure;
            TextView tvBloodPressure = ViewFinder.find(rootView, id);
            if (tvBloodPressure == null) {
                break missingId;
            }

            id = R.id.tv_bp_max;
            TextView tvBpMax = ViewFinder.find(rootView, id);
            if (tvBpMax == null) {
                break missingId;
            }

            id = R.id.tv_bp_min;
            TextView tvBpMin = ViewFinder.find(rootView, id);
            if (tvBpMin == null) {
                break missingId;
            }

            // Every argument has passed its null check by this point; the cast needs the root to
            // be a LinearLayout.
            return new ItemMainHomeBpBinding((LinearLayout) rootView, anchor1, anchor2, ivIcon1, tag,
                    tvBloodPressure, tvBpMax, tvBpMin);
        }
        // getResourceName turns the failing id into the package:type/entry name used in the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
