/*
 * Binds the activity_temp layout, which has a calendar recycler item and a title bar under a
 * LinearLayout root. inflate creates the views and bind checks both children before building the
 * holder. A missing child throws a NullPointerException naming it.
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

public final class TempBinding2 {
  public final LinearLayout root;

  public final CalendarRecyclerViewItem calendarRecyclerView;

  public final TitleBarItem titleBarItem;

  public TempBinding2(LinearLayout root, CalendarRecyclerViewItem calendarRecyclerView,
      TitleBarItem titleBarItem) {
    this.root = root;
    this.calendarRecyclerView = calendarRecyclerView;
    this.titleBarItem = titleBarItem;
  }

  public static TempBinding2 bind(View rootView) {
    int id;
    CalendarRecyclerViewItem calendarRecyclerView;
    TitleBarItem titleBarItem;
    // After a break, id still holds the id that was being looked up. If calendarRecyclerView is
    // absent, title_bar_item is never looked up.
    missingId: {
      id = R.id.calendarRecyclerView;
      calendarRecyclerView = ViewFinder.findChildViewById(rootView, id);
      if (calendarRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      titleBarItem = ViewFinder.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      return new TempBinding2(((LinearLayout) rootView), calendarRecyclerView,
          titleBarItem);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static TempBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TempBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached makes the returned view the layout's root, which bind casts. Attaching
    // is done through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return root;
  }
}
