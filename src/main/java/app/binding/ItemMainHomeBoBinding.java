/*
 * Inflates the item_main_home_bo layout, or binds a view already inflated from it. It exposes two
 * anchor Views plus the tv_blood_oxygen, tv_bo_max and tv_bo_min TextViews. bind requires seven
 * views, including iv_icon1 and tag, and throws NullPointerException naming the first one absent.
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

public final class ItemMainHomeBoBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View anchor1;

    @NonNull
    public final View anchor2;

    @NonNull
    public final TextView tvBloodOxygen;

    @NonNull
    public final TextView tvBoMax;

    @NonNull
    public final TextView tvBoMin;

    public ItemMainHomeBoBinding(@NonNull LinearLayout rootView, @NonNull View anchor1,
            @NonNull View anchor2, @NonNull ImageView ivIcon1, @NonNull TextView tag,
            @NonNull TextView tvBloodOxygen, @NonNull TextView tvBoMax, @NonNull TextView tvBoMin) {
        this.rootView = rootView;
        this.anchor1 = anchor1;
        this.anchor2 = anchor2;
        this.tvBloodOxygen = tvBloodOxygen;
        this.tvBoMax = tvBoMax;
        this.tvBoMin = tvBoMin;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainHomeBoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_main_home_bo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMainHomeBoBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // anchor_1 and anchor_2 are bound as plain View rather than a subtype. Checks run in
        // order; for example, if tag is missing, id is R.id.tag and the three value TextViews are
        // never looked up.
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

            id = R.id.tv_blood_oxygen;
            TextView tvBloodOxygen = ViewFinder.find(rootView, id);
            if (tvBloodOxygen == null) {
                break missingId;
            }

            id = R.id.tv_bo_max;
            TextView tvBoMax = ViewFinder.find(rootView, id);
            if (tvBoMax == null) {
                break missingId;
            }

            id = R.id.tv_bo_min;
            TextView tvBoMin = ViewFinder.find(rootView, id);
            if (tvBoMin == null) {
                break missingId;
            }

            // Reached only when all seven lookups return non-null; the root must also be a
            // LinearLayout for the cast.
            return new ItemMainHomeBoBinding((LinearLayout) rootView, anchor1, anchor2, ivIcon1,
                    tag, tvBloodOxygen, tvBoMax, tvBoMin);
        }
        // The id left by the failed step becomes its package:type/entry name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
