/*
 * Wraps an inflated sleep chart card and keeps the chart view once bind has confirmed that its
 * title layout, chart and no-data label all exist beneath a RelativeLayout root. The first missing
 * view ends binding with a NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.columnarchar.SleepColumnarChartView;

import views.ViewFinder;

public final class SleepChartBinding {
    public final SleepColumnarChartView sleepView;

    public SleepChartBinding(RelativeLayout root, RelativeLayout rlCarTitle,
                             SleepColumnarChartView sleepView, TextView tvNotData) {
        this.sleepView = sleepView;
    }

    /**
     * The lookup order is rl_car_title, sleep_view, tv_not_data. id tracks the current lookup, so
     * the message names whichever view is missing first.
     */
    public static SleepChartBinding bind( View view) {
        int id = R.id.rl_car_title;
        RelativeLayout rlCarTitle = ViewFinder.find(view, id);
        if (rlCarTitle != null) {
            id = R.id.sleep_view;
            SleepColumnarChartView sleepView = ViewFinder.find(view, id);
            if (sleepView != null) {
                id = R.id.tv_not_data;
                TextView tvNotData = ViewFinder.find(view, id);
                if (tvNotData != null) {
                    return new SleepChartBinding((RelativeLayout) view, rlCarTitle,
                            sleepView, tvNotData);
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
