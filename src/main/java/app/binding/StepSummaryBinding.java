/*
 * Wraps an already inflated step summary view: a home title item, three data views for calories,
 * distance and target, and a circular progress view. There is no inflate, so the caller provides
 * the view, and its root must be a LinearLayout. Each child is required and kept. The first one
 * missing, in lookup order, is reported through a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.CircleProgressView;
import com.rd.tengfei.view.chart.SimpleDataView;
import com.rd.tengfei.view.item.MainHomeTitleItem;
import views.ViewFinder;

public final class StepSummaryBinding {
  public final LinearLayout root;

  public final MainHomeTitleItem homeTitleItem;

  public final SimpleDataView sdvCal;

  public final SimpleDataView sdvDistance;

  public final SimpleDataView sdvTarget;

  public final CircleProgressView stepProgress;

  public StepSummaryBinding(LinearLayout root,
      MainHomeTitleItem homeTitleItem, SimpleDataView sdvCal,
      SimpleDataView sdvDistance, SimpleDataView sdvTarget,
      CircleProgressView stepProgress) {
    this.root = root;
    this.homeTitleItem = homeTitleItem;
    this.sdvCal = sdvCal;
    this.sdvDistance = sdvDistance;
    this.sdvTarget = sdvTarget;
    this.stepProgress = stepProgress;
  }

  public static StepSummaryBinding bind(View rootView) {
    int id;
    MainHomeTitleItem homeTitleItem;
    SimpleDataView sdvCal;
    SimpleDataView sdvDistance;
    SimpleDataView sdvTarget;
    CircleProgressView stepProgress;
    // If several children are missing, only the first in this sequence is named. For example, if
    // sdv_cal and step_progress are both absent, the message names sdv_cal.
    missingId: {
      id = R.id.home_title_item;
      homeTitleItem = ViewFinder.findChildViewById(rootView, id);
      if (homeTitleItem == null) {
        break missingId;
      }

      id = R.id.sdv_cal;
      sdvCal = ViewFinder.findChildViewById(rootView, id);
      if (sdvCal == null) {
        break missingId;
      }

      id = R.id.sdv_distance;
      sdvDistance = ViewFinder.findChildViewById(rootView, id);
      if (sdvDistance == null) {
        break missingId;
      }

      id = R.id.sdv_target;
      sdvTarget = ViewFinder.findChildViewById(rootView, id);
      if (sdvTarget == null) {
        break missingId;
      }

      id = R.id.step_progress;
      stepProgress = ViewFinder.findChildViewById(rootView, id);
      if (stepProgress == null) {
        break missingId;
      }

      // sdvCal, sdvDistance and sdvTarget share one type, so only their position ties each to its
      // constructor parameter. Swapping two of them would compile but would show values in the
      // wrong view.
      return new StepSummaryBinding(((LinearLayout) rootView),
        homeTitleItem, sdvCal, sdvDistance, sdvTarget, stepProgress);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public LinearLayout getRoot() {
    return root;
  }
}
