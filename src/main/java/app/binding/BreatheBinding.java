/*
 * Binds the views of the activity_breathe layout into one holder. inflate builds the layout
 * without attaching it, adds it to a parent if asked, and passes the root to bind. bind looks up
 * the calendar view item and the title bar, then stores them with the root in final fields. If
 * either child is absent, binding stops with a NullPointerException that names that child's
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.calendarview.CalendarBreatheViewItem;
import com.rd.tengfei.view.item.TitleBarItem;
import views.ViewFinder;

public final class BreatheBinding {
  public final LinearLayout root;

  public final CalendarBreatheViewItem calendarBreatheViewItem;

  public final TitleBarItem titleBarItem;

  public BreatheBinding(LinearLayout root, CalendarBreatheViewItem calendarBreatheViewItem,
      TitleBarItem titleBarItem) {
    this.root = root;
    this.calendarBreatheViewItem = calendarBreatheViewItem;
    this.titleBarItem = titleBarItem;
  }

  public static BreatheBinding bind(View rootView) {
    int id;
    CalendarBreatheViewItem calendarBreatheViewItem;
    TitleBarItem titleBarItem;
    // Each lookup stores its id before the null check. A break out of this block therefore leaves
    // id at the view that failed, and the message below reports that view. For example, a missing
    // title_bar_item gives the resource name of R.id.title_bar_item.
    missingId: {
      id = R.id.calendarBreatheViewItem;
      calendarBreatheViewItem = ViewFinder.findChildViewById(rootView, id);
      if (calendarBreatheViewItem == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      titleBarItem = ViewFinder.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      return new BreatheBinding(((LinearLayout) rootView), calendarBreatheViewItem,
          titleBarItem);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static BreatheBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BreatheBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of the parent, and
    // bind casts that root to LinearLayout. The parent only supplies layout params, and addView
    // below attaches the root when asked.
    View root = inflater.inflate(R.layout.activity_breathe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return root;
  }
}
