/*
 * Binds a step data row: calorie, step and date labels under a LinearLayout root. Only the
 * three-argument inflate exists, so callers always give a parent and an attach flag. inflate
 * passes the new root to bind. bind resolves the three labels in order and throws, naming the
 * first missing one.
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

public final class StepPartBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDataCalorie;

  @NonNull
  public final TextView tvDataStep;

  @NonNull
  public final TextView tvDate;

  /**
   * All three labels are TextView, so the compiler cannot catch a swapped pair. Passing tvDataStep
   * where tvDataCalorie belongs would show the step count under the calorie field.
   */
  public StepPartBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDataCalorie,
      @NonNull TextView tvDataStep, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDataCalorie = tvDataCalorie;
    this.tvDataStep = tvDataStep;
    this.tvDate = tvDate;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the row's root; the parent only supplies layout params so the
    // row sizes to its container.
    View root = inflater.inflate(R.layout.adapter_step_part, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepPartBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run calorie, step, date and stop at the first null. If the step and date labels are
    // both absent, the message names tv_data_step.
    missingId: {
      id = R.id.tv_data_calorie;
      TextView tvDataCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvDataCalorie == null) {
        break missingId;
      }

      id = R.id.tv_data_step;
      TextView tvDataStep = ViewBindings.findChildViewById(rootView, id);
      if (tvDataStep == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException at this cast.
      return new StepPartBinding((LinearLayout) rootView, tvDataCalorie, tvDataStep, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
