/*
 * Holds typed references to the layout_temp_card_view card: a LinearLayout root and a hellocharts
 * LineChartView. The inflate overloads create the card and pass its root to bind. bind requires
 * both lineChartView and tv_not_data to be found, and throws naming the first missing id
 * otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;

import lecho.lib.hellocharts.view.LineChartView;

import views.ViewFinder;

public final class TempCardBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LineChartView lineChartView;

  public TempCardBinding(@NonNull LinearLayout rootView, @NonNull LineChartView lineChartView,
      @NonNull TextView tvNotData) {
    this.rootView = rootView;
    this.lineChartView = lineChartView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; adding to the parent happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_temp_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // lineChartView is checked before tv_not_data; if both are missing, the error names only
    // lineChartView.
    missingId: {
      id = R.id.lineChartView;
      LineChartView lineChartView = ViewFinder.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewFinder.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown after both lookups
      // succeed.
      return new TempCardBinding((LinearLayout) rootView, lineChartView, tvNotData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
