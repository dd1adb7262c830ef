/*
 * Binds the fragment_more_step_part layout for step history. inflate creates it and passes the
 * root to bind, which looks up four HistoryDataItem summaries for average steps, goal, total
 * distance and total steps, a MoreNumberColumnarChartView and a no-data TextView. A holder is
 * built only when every lookup returns non-null. The first null ends the search, and bind throws a
 * NullPointerException with that ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.columnarchar.MoreNumberColumnarChartView;
import com.rd.tengfei.view.item.HistoryDataItem;

import util.ViewFinder;

public final class MoreStepPartBinding {
  public final LinearLayout rootView;

  public final HistoryDataItem averageSteps;

  public final HistoryDataItem goal;

  public final MoreNumberColumnarChartView moreNumberColumnarChart;

  public final HistoryDataItem totalDistance;

  public final HistoryDataItem totalSteps;

  /**
   * bind requires tvNotData but it is dropped here; the other arguments become final fields.
   */
  public MoreStepPartBinding(LinearLayout rootView, HistoryDataItem averageSteps,
      HistoryDataItem goal, MoreNumberColumnarChartView moreNumberColumnarChart,
      HistoryDataItem totalDistance, HistoryDataItem totalSteps,
      TextView tvNotData) {
    this.rootView = rootView;
    this.averageSteps = averageSteps;
    this.goal = goal;
    this.moreNumberColumnarChart = moreNumberColumnarChart;
    this.totalDistance = totalDistance;
    this.totalSteps = totalSteps;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MoreStepPartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more_step_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MoreStepPartBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.average_steps;
      HistoryDataItem averageSteps = ViewFinder.findChildView(rootView, id);
      if (averageSteps == null) {
        break missingId;
      }

      // Lookups run in the order average_steps, goal, chart, total_distance, total_steps,
      // tv_not_data, and the first absent one in that order is reported.
      id = R.id.goal;
      HistoryDataItem goal = ViewFinder.findChildView(rootView, id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.moreColumnarChartView;
      // Unlike the breathe and sleep bindings, this one types the view under moreColumnarChartView
      // as a MoreNumberColumnarChartView.
      MoreNumberColumnarChartView moreNumberColumnarChart =
          ViewFinder.findChildView(rootView, id);
      if (moreNumberColumnarChart == null) {
        break missingId;
      }

      id = R.id.total_distance;
      HistoryDataItem totalDistance = ViewFinder.findChildView(rootView, id);
      if (totalDistance == null) {
        break missingId;
      }

      id = R.id.total_steps;
      HistoryDataItem totalSteps = ViewFinder.findChildView(rootView, id);
      if (totalSteps == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewFinder.findChildView(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      return new MoreStepPartBinding((LinearLayout) rootView, averageSteps, goal,
          moreNumberColumnarChart, totalDistance, totalSteps, tvNotData);
    }
    // For example, if only goal is absent, id equals R.id.goal at the break and the message ends
    // with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
