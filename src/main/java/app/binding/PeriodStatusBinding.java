/*
 * Checks that the period status layout contains fourteen named children and builds a binding from
 * them: a fertile icon, a start section, four point markers and eight text views. bind resolves
 * each id in sequence and throws on the first one missing; the resulting object exposes the month
 * value and state text views. The class offers only bind, so the caller must inflate the layout
 * itself and pass the root in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.NoSpaceTextView;
import com.rd.tengfei.view.PointView;
import com.rd.tengfei.view.text.AutoFitTextView;

public final class PeriodStatusBinding {

    public final NoSpaceTextView tvMonthValue;

    public final TextView tvState;

    /**
     * Parameter order matches bind's lookup order, so several adjacent parameters share a type:
     * four PointView parameters, then runs of TextView. They must not be reordered.
     */
    public PeriodStatusBinding(LinearLayout rootView, ImageView ivFertile,
        ConstraintLayout layoutStart, PointView pvFertilePeriod, PointView pvMenstrual,
        PointView pvSafePeriod, PointView pvToday, TextView tvFertile, TextView tvFertilePeriod,
        TextView tvMenstrual, AutoFitTextView tvMonth, NoSpaceTextView tvMonthValue,
        TextView tvSafePeriod, TextView tvState, TextView tvToday) {
        this.tvMonthValue = tvMonthValue;
        this.tvState = tvState;
    }

    @NonNull
    public static PeriodStatusBinding bind(@NonNull View rootView) {
        // Leaves the block holding the id of the first view that is missing.
        int id;
        // Lookup follows the ids alphabetically from iv_fertile to tv_today; a layout lacking both
        // pv_today and tv_state stops at pv_today, the earlier of the two.
        missingId: {
            id = R.id.iv_fertile;
            ImageView ivFertile = ViewBindings.findChildViewById(rootView, id);
            if (ivFertile == null) {
                break missingId;
            }

            id = R.id.layout_start;
            ConstraintLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
            if (layoutStart == null) {
                break missingId;
            }

            id = R.id.pv_fertile_period;
            PointView pvFertilePeriod = ViewBindings.findChildViewById(rootView, id);
            if (pvFertilePeriod == null) {
                break missingId;
            }

            id = R.id.pv_menstrual;
            PointView pvMenstrual = ViewBindings.findChildViewById(rootView, id);
            if (pvMenstrual == null) {
                break missingId;
            }

            id = R.id.pv_safe_period;
            PointView pvSafePeriod = ViewBindings.findChildViewById(rootView, id);
            if (pvSafePeriod == null) {
                break missingId;
            }

            id = R.id.pv_today;
            PointView pvToday = ViewBindings.findChildViewById(rootView, id);
            if (pvToday == null) {
                break missingId;
            }

            id = R.id.tv_fertile;
            TextView tvFertile = ViewBindings.findChildViewById(rootView, id);
            if (tvFertile == null) {
                break missingId;
            }

            id = R.id.tv_fertile_period;
            TextView tvFertilePeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvFertilePeriod == null) {
                break missingId;
            }

            id = R.id.tv_menstrual;
            TextView tvMenstrual = ViewBindings.findChildViewById(rootView, id);
            if (tvMenstrual == null) {
                break missingId;
            }

            id = R.id.tv_month;
            // tv_month must be an AutoFitTextView and tv_month_value a NoSpaceTextView.
            // findChildViewById returns the generic type inferred from the variable, so a
            // different view class under these ids causes ClassCastException.
            AutoFitTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tv_month_value;
            NoSpaceTextView tvMonthValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthValue == null) {
                break missingId;
            }

            id = R.id.tv_safe_period;
            TextView tvSafePeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvSafePeriod == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_today;
            TextView tvToday = ViewBindings.findChildViewById(rootView, id);
            if (tvToday == null) {
                break missingId;
            }

            // The root is still cast to LinearLayout here, so bind throws ClassCastException for
            // any other root type.
            return new PeriodStatusBinding((LinearLayout) rootView, ivFertile, layoutStart,
                pvFertilePeriod, pvMenstrual, pvSafePeriod, pvToday, tvFertile, tvFertilePeriod,
                tvMenstrual, tvMonth, tvMonthValue, tvSafePeriod, tvState, tvToday);
        }
        // Only reached after a break; getResourceName turns the numeric id into its entry name,
        // such as pv_today, prefixed by package and type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
