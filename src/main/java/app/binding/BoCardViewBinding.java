/*
 * Binds the layout_bo_card_view layout. bind requires lineChartView and tv_not_data, exposes the
 * chart and the LinearLayout root, and throws a NullPointerException naming the first missing ID.
 * inflate passes a null parent and no attach to inflateAttach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

import lecho.lib.hellocharts.view.LineChartView;

import util.ViewFinder;

public final class BoCardViewBinding {
    public final LineChartView chartView;
    public final LinearLayout root;

    public BoCardViewBinding(LinearLayout linearLayout, LineChartView lineChartView, TextView textView) {
        this.root = linearLayout;
        this.chartView = lineChartView;
    }

    public static BoCardViewBinding bind(View view) {
        // Set only on a failure path, to the ID whose lookup returned null. lineChartView is
        // checked before tv_not_data, so with both missing the message names lineChartView.
        int i;
        LineChartView lineChartView = ViewFinder.findView(view, R.id.lineChartView);
        if (lineChartView != null) {
            TextView textView = ViewFinder.findView(view, R.id.tv_not_data);
            if (textView != null) {
                // The root is cast to LinearLayout only once both lookups succeed.
                return new BoCardViewBinding((LinearLayout) view, lineChartView, textView);
            }
            i = R.id.tv_not_data;
        } else {
            i = R.id.lineChartView;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * With a null parent, the inflated root gets no layout params from a parent and is returned
     * detached.
     */
    public static BoCardViewBinding inflate(LayoutInflater layoutInflater) {
        return inflateAttach(layoutInflater, null, false);
    }

    public static BoCardViewBinding inflateAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // inflate is passed false, so the returned view is the inflated root itself. If attachToRoot
        // is true, viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.layout_bo_card_view, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.root;
    }
}
