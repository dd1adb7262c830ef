/*
 * Binds the layout_heart_rate_card_view layout, a LinearLayout root with a line chart and a
 * no-data text view. bind checks both children by id before constructing the object. The inflate
 * overloads create the layout and pass its root through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;

import lecho.lib.hellocharts.view.LineChartView;

public final class LayoutHeartRateCardViewBinding {
    public final LineChartView lineChartView;

    public final LinearLayout rootView;

    public LayoutHeartRateCardViewBinding(LinearLayout rootView, LineChartView lineChartView,
                                          TextView tvNotData) {
        this.rootView = rootView;
        this.lineChartView = lineChartView;
    }

    @NonNull
    public static LayoutHeartRateCardViewBinding bind(@NonNull View rootView) {
        // Leaves the block holding the id of the first view that is missing.
        int id;
        // lineChartView is looked up before tv_not_data, so when both are absent the exception
        // names lineChartView.
        missingId:
        {
            id = R.id.lineChartView;
            LineChartView lineChartView = ViewBindings.findChildViewById(rootView, id);
            if (lineChartView == null) {
                break missingId;
            }

            id = R.id.tv_not_data;
            TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
            if (tvNotData == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; casting the root throws ClassCastException
            // when it is not a LinearLayout.
            return new LayoutHeartRateCardViewBinding((LinearLayout) rootView, lineChartView,
                    tvNotData);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutHeartRateCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the card is detached and gets no layout parameters from a
        // container until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHeartRateCardViewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the card root for bind rather than parent.
        View root = inflater.inflate(R.layout.layout_heart_rate_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
