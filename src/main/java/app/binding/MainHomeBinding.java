/*
 * Holds typed references to the fragment_main_home layout: a LinearLayout root, a nested
 * StepSummaryBinding for the included step section, and a RecyclerView. Only the three-argument
 * inflate is offered. It creates the layout and passes the root to bind, which wraps the included
 * view in its own binding before it looks up the list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;

import views.ViewFinder;

public final class MainHomeBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StepSummaryBinding layoutStep;

  @NonNull
  public final RecyclerView recyclerView;

  public MainHomeBinding(@NonNull LinearLayout rootView, @NonNull StepSummaryBinding layoutStep,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutStep = layoutStep;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; the parent only supplies layout parameters, and
    // attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.layout_step;
      // The included section is fetched as a plain View, because its inner views are resolved by
      // StepSummaryBinding rather than here.
      View layoutStep = ViewFinder.findChildViewById(rootView, id);
      if (layoutStep == null) {
        break missingId;
      }
      // The nested binding is built before recyclerView is looked up, so it is created even on a
      // path that later throws for a missing recyclerView.
      StepSummaryBinding binding_layoutStep = StepSummaryBinding.bind(layoutStep);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new MainHomeBinding((LinearLayout) rootView, binding_layoutStep, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
