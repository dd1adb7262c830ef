/*
 * Binds the layout_bp_card_view layout. Both inflate overloads end in bind, which finds the chart
 * and the no-data TextView, wraps the root LinearLayout, and throws a NullPointerException naming
 * any ID that is not present.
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

public final class BpCardViewBinding {
  public final LinearLayout rootView;

  public final LineChartView lineChart;

  /**
   * bind requires tv_not_data to exist before it calls this, but the result exposes only the root
   * and the chart.
   */
  public BpCardViewBinding(LinearLayout rootView, LineChartView lineChart,
      TextView tvNotData) {
    this.rootView = rootView;
    this.lineChart = lineChart;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BpCardViewBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root's layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  public static BpCardViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bp_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BpCardViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.lineChartView;
      LineChartView lineChart = ViewFinder.findChildView(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewFinder.findChildView(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BpCardViewBinding((LinearLayout) rootView, lineChart, tvNotData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
