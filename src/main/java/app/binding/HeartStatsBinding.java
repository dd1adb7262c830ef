/*
 * Binds five TextViews from a view already inflated elsewhere: tv_heart, tv_stature, tv_weight and
 * the two unit labels. There is no inflate overload, so the caller must supply the root. bind
 * checks each id in turn and throws NullPointerException naming the first one not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

public final class HeartStatsBinding {
    @NonNull
    public final TextView tvHeart;

    @NonNull
    public final TextView tvStature;

    @NonNull
    public final TextView tvStatureUnit;

    @NonNull
    public final TextView tvWeight;

    @NonNull
    public final TextView tvWeightUnit;

    public HeartStatsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeart,
            @NonNull TextView tvStature, @NonNull TextView tvStatureUnit,
            @NonNull TextView tvWeight, @NonNull TextView tvWeightUnit) {
        this.tvHeart = tvHeart;
        this.tvStature = tvStature;
        this.tvStatureUnit = tvStatureUnit;
        this.tvWeight = tvWeight;
        this.tvWeightUnit = tvWeightUnit;
    }

    @NonNull
    public static HeartStatsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Lookups stop at the first null. If tv_stature is found but tv_stature_unit is not, id
        // ends as R.id.tv_stature_unit, and tv_weight and tv_weight_unit are not searched.
        missingId: {
            id = R.id.tv_heart;
            TextView tvHeart = ViewFinder.find(rootView, id);
            if (tvHeart == null) {
                break missingId;
            }

            id = R.id.tv_stature;
            TextView tvStature = ViewFinder.find(rootView, id);
            if (tvStature == null) {
                break missingId;
            }

            id = R.id.tv_stature_unit;
            TextView tvStatureUnit = ViewFinder.find(rootView, id);
            if (tvStatureUnit == null) {
                break missingId;
            }

            id = R.id.tv_weight;
            TextView tvWeight = ViewFinder.find(rootView, id);
            if (tvWeight == null) {
                break missingId;
            }

            id = R.id.tv_weight_unit;
            TextView tvWeightUnit = ViewFinder.find(rootView, id);
            if (tvWeightUnit == null) {
                break missingId;
            }

            // The root passed to bind must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new HeartStatsBinding((LinearLayout) rootView, tvHeart, tvStature, tvStatureUnit,
                    tvWeight, tvWeightUnit);
        }
        // getResourceName converts the stored id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
