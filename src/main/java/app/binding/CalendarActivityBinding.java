/*
 * Holds typed references to the views of the activity_bo layout so callers need not look them up
 * again. inflate builds the view tree and passes it to bind. bind resolves the calendar list and
 * then the title bar by id, and throws a NullPointerException naming the first id it cannot find.
 * The root must be a LinearLayout because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.calendarview.CalendarRecyclerViewItem;
import com.rd.tengfei.view.item.TitleBarItem;
import viewutils.ViewFinder;

/**
 * UI binding wrapper for the activity_bo layout.
 */
public final class CalendarActivityBinding {
    public final LinearLayout rootLayout;
    public final CalendarRecyclerViewItem calendarRecyclerView;
    public final TitleBarItem titleBarItem;

    public CalendarActivityBinding(LinearLayout rootLayout,
                                   CalendarRecyclerViewItem calendarRecyclerView,
                                   TitleBarItem titleBarItem) {
        this.rootLayout = rootLayout;
        this.calendarRecyclerView = calendarRecyclerView;
        this.titleBarItem = titleBarItem;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run in a fixed order, and id is reassigned before each one, so after a null result
     * id still holds that view's id. For example, if calendarRecyclerView is found but
     * title_bar_item is not, the exception names title_bar_item.
     */
    public static CalendarActivityBinding bind(View root) {
        int id = R.id.calendarRecyclerView;
        CalendarRecyclerViewItem calendarRecyclerView = ViewFinder.findChildViewById(root, id);
        if (calendarRecyclerView != null) {
            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewFinder.findChildViewById(root, id);
            if (titleBarItem != null) {
                return new CalendarActivityBinding((LinearLayout) root,
                        calendarRecyclerView,
                        titleBarItem);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CalendarActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CalendarActivityBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout parameters and the returned view
        // is the layout root itself. The addView below does the attaching and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
