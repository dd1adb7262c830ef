/*
 * Inflates the activity_female_health_calendar layout, or binds an existing copy, and holds its
 * ConstraintLayout root, a FemaleHealthCalendarView, a RecyclerView and a TitleBarItem. Both
 * inflate overloads lead into bind, which finds four children and passes them to the constructor.
 * bind requires all four to be present, weekview among them, although the holder exposes only the
 * other three.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.FemaleHealthCalendarView;
import com.rd.tengfei.view.WeekView;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

public final class FemaleHealthCalendarBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FemaleHealthCalendarView femaleHealthCalendar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  public FemaleHealthCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FemaleHealthCalendarView femaleHealthCalendar, @NonNull RecyclerView recyclerView,
      @NonNull TitleBarItem titleBarItem, @NonNull WeekView weekview) {
    this.rootView = rootView;
    this.femaleHealthCalendar = femaleHealthCalendar;
    this.recyclerView = recyclerView;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FemaleHealthCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, so the returned root is detached and
    // carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FemaleHealthCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says, so attaching happens only
    // through the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_female_health_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FemaleHealthCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.femaleHealthCalendarView;
      FemaleHealthCalendarView femaleHealthCalendar =
          ViewFinder.findChildViewById(rootView, id);
      if (femaleHealthCalendar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewFinder.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // weekview is looked up last, so its absence is reported only when the three earlier
      // children exist.
      id = R.id.weekview;
      WeekView weekview = ViewFinder.findChildViewById(rootView, id);
      if (weekview == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException rather than
      // the missing-view exception.
      return new FemaleHealthCalendarBinding((ConstraintLayout) rootView, femaleHealthCalendar,
          recyclerView, titleBarItem, weekview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
