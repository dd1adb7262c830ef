/*
 * Holds typed references to the layout_step_card_view card: a LinearLayout root, a
 * StepPartColumnarChartView and a step TextView. The inflate overloads build the card and hand its
 * root to bind. bind needs three children to be present, lineChartView, tv_not_data and tv_step,
 * before it constructs the holder.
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
import com.rd.tengfei.view.columnarchar.StepPartColumnarChartView;

import views.ViewFinder;

public final class StepCardBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StepPartColumnarChartView lineChartView;

  @NonNull
  public final TextView tvStep;

  public StepCardBinding(@NonNull LinearLayout rootView,
      @NonNull StepPartColumnarChartView lineChartView, @NonNull TextView tvNotData,
      @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.lineChartView = lineChartView;
    this.tvStep = tvStep;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the card is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attachToParent true relies on the addView below and therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_step_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.lineChartView;
      StepPartColumnarChartView lineChartView =
          ViewFinder.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      // A layout lacking tv_not_data fails here, with that name, before tv_step is checked.
      id = R.id.tv_not_data;
      TextView tvNotData = ViewFinder.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewFinder.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a card whose root is another type throws
      // ClassCastException after all three lookups.
      return new StepCardBinding((LinearLayout) rootView, lineChartView, tvNotData, tvStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
