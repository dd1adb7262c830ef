/*
 * Binds the fragment_more_sleep layout. inflate builds it and calls bind, which looks up four
 * HistoryDataItem summaries for average, deep, light and total sleep, a MoreTimeColumnarChartView
 * and a no-data TextView. All six must exist; the first one missing stops the lookups and makes
 * bind throw a NullPointerException naming its ID. The holder then exposes the root LinearLayout,
 * the chart and the four summaries as final fields.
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

public final class MoreSleepBinding2 {
  public final LinearLayout rootView;

  public final HistoryDataItem averageSleep;

  public final HistoryDataItem deepSleep;

  public final HistoryDataItem lightSleep;

  public final MoreTimeColumnarChartView moreTimeColumnarChart;

  public final HistoryDataItem totalDuration;

  /**
   * The argument order matches the bind call below, with tvNotData last; that TextView is taken
   * but not stored.
   */
  public MoreSleepBinding2(LinearLayout rootView, HistoryDataItem averageSleep,
      HistoryDataItem deepSleep, HistoryDataItem lightSleep,
      MoreTimeColumnarChartView moreTimeColumnarChart,
      HistoryDataItem totalDuration, TextView tvNotData) {
    this.rootView = rootView;
    this.averageSleep = averageSleep;
    this.deepSleep = deepSleep;
    this.lightSleep = lightSleep;
    this.moreTimeColumnarChart = moreTimeColumnarChart;
    this.totalDuration = totalDuration;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MoreSleepBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here, plus the explicit addView, lets the parent supply layout params without
    // the inflater attaching the root.
    View root = inflater.inflate(R.layout.fragment_more_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MoreSleepBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.average_sleep;
      HistoryDataItem averageSleep = ViewFinder.findChildView(rootView, id);
      if (averageSleep == null) {
        break missingId;
      }

      id = R.id.deep_sleep;
      HistoryDataItem deepSleep = ViewFinder.findChildView(rootView, id);
      if (deepSleep == null) {
        break missingId;
      }

      id = R.id.light_sleep;
      HistoryDataItem lightSleep = ViewFinder.findChildView(rootView, id);
      if (lightSleep == null) {
        break missingId;
      }

      id = R.id.moreColumnarChartView;
      MoreTimeColumnarChartView moreTimeColumnarChart =
          ViewFinder.findChildView(rootView, id);
      if (moreTimeColumnarChart == null) {
        break missingId;
      }

      // total_duration is looked up after the chart, so when both are absent the chart's ID is the
      // one reported.
      id = R.id.total_duration;
      HistoryDataItem totalDuration = ViewFinder.findChildView(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewFinder.findChildView(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, because bind casts it without checking.
      return new MoreSleepBinding2((LinearLayout) rootView, averageSleep, deepSleep, lightSleep,
          moreTimeColumnarChart, totalDuration, tvNotData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
