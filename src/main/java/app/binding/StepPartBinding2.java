/*
 * Binds the activity_step_part layout, which holds a calendar recycler item and a title bar under
 * a LinearLayout root. inflate builds the tree and may attach it, then bind checks both children
 * and stores them with the root. A missing child throws a NullPointerException naming its
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.calendarview.CalendarRecyclerViewItem;
import com.rd.tengfei.view.item.TitleBarItem;
import views.ViewFinder;

public final class StepPartBinding2 {
  public final LinearLayout root;

  public final CalendarRecyclerViewItem calendarRecyclerView;

  public final TitleBarItem titleBarItem;

  public StepPartBinding2(LinearLayout root,
      CalendarRecyclerViewItem calendarRecyclerView, TitleBarItem titleBarItem) {
    this.root = root;
    this.calendarRecyclerView = calendarRecyclerView;
    this.titleBarItem = titleBarItem;
  }

  public static StepPartBinding2 bind(View rootView) {
    int id;

    // The calendar view is checked before the title bar. If both are missing, the message names
    // calendarRecyclerView.
    missingId: {
      CalendarRecyclerViewItem calendarRecyclerView = ViewFinder.findChildViewById(rootView, id = R.id.calendarRecyclerView);
      if (calendarRecyclerView == null) {
        break missingId;
      }

      TitleBarItem titleBarItem = ViewFinder.findChildViewById(rootView, id = R.id.title_bar_item);
      if (titleBarItem == null) {
        break missingId;
      }

      return new StepPartBinding2(((LinearLayout) rootView),
        calendarRecyclerView, titleBarItem);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static StepPartBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StepPartBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps inflate's return value at the layout root rather than the parent.
    // That is the view bind expects.
    View root = inflater.inflate(R.layout.activity_step_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return root;
  }
}
