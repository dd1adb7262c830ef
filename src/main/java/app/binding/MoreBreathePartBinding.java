/*
 * Binds the fragment_more_breathe_part layout, which holds two HistoryDataItem summaries, a
 * MoreTimeColumnarChartView and a no-data TextView. inflate creates the layout and calls bind.
 * bind checks all four IDs in turn and either builds the holder around the root LinearLayout or
 * throws a NullPointerException naming the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.columnarchar.MoreTimeColumnarChartView;
import com.rd.tengfei.view.item.HistoryDataItem;

import util.ViewFinder;

public final class MoreBreathePartBinding {
  public final LinearLayout rootView;

  public final HistoryDataItem averageTime;

  public final MoreTimeColumnarChartView moreTimeColumnarChart;

  public final HistoryDataItem totalTime;

  /**
   * tvNotData arrives from bind but no field holds it, so callers can reach only the two summaries
   * and the chart.
   */
  public MoreBreathePartBinding(LinearLayout rootView,
      HistoryDataItem averageTime, MoreTimeColumnarChartView moreTimeColumnarChart,
      HistoryDataItem totalTime, TextView tvNotData) {
    this.rootView = rootView;
    this.averageTime = averageTime;
    this.moreTimeColumnarChart = moreTimeColumnarChart;
    this.totalTime = totalTime;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MoreBreathePartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more_breathe_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MoreBreathePartBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.average_time;
      HistoryDataItem averageTime = ViewFinder.findChildView(rootView, id);
      if (averageTime == null) {
        break missingId;
      }

      // The sleep and step bindings use the same moreColumnarChartView ID; here the view found
      // under it is typed as a MoreTimeColumnarChartView.
      id = R.id.moreColumnarChartView;
      MoreTimeColumnarChartView moreTimeColumnarChart =
          ViewFinder.findChildView(rootView, id);
      if (moreTimeColumnarChart == null) {
        break missingId;
      }

      id = R.id.total_time;
      HistoryDataItem totalTime = ViewFinder.findChildView(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewFinder.findChildView(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      return new MoreBreathePartBinding((LinearLayout) rootView, averageTime,
          moreTimeColumnarChart, totalTime, tvNotData);
    }
    // Reached only through a break, with id holding the failing lookup, e.g. R.id.total_time if
    // average_time and the chart exist but total_time does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
