/*
 * Gives typed access to the calendar list and title bar of the activity_bp layout. Both inflate
 * overloads end in bind, which looks up each required child by id and throws if one is absent, so
 * any returned instance has non-null fields. The single-argument inflate produces a detached tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.calendarview.CalendarRecyclerViewItem;
import com.rd.tengfei.view.item.TitleBarItem;

import views.ViewLookup;

public final class BpBinding {
    /**
     * The inflated layout's top view; getRoot hands it to the caller.
     */
    public final LinearLayout root;

    public final CalendarRecyclerViewItem calendarView;

    public final TitleBarItem titleBar;

    public BpBinding(LinearLayout root, CalendarRecyclerViewItem calendarView,
                     TitleBarItem titleBar) {
        this.root = root;
        this.calendarView = calendarView;
        this.titleBar = titleBar;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static BpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BpBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                    boolean attachToParent) {
        // Inflating against parent with attach set to false lets a non-null parent supply layout
        // parameters, while attaching is left to the next step. With attachToParent true, parent
        // must not be null or addView fails.
        View root = inflater.inflate(R.layout.activity_bp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BpBinding bind(View rootView) {
        // id holds the last id tried, so the error names the first view missing in lookup order.
        // For example, if the calendar is found but the title bar is not, the message carries the
        // title_bar_item resource name.
        int id;
        missingId: {
            id = R.id.calendarRecyclerView;
            CalendarRecyclerViewItem calendarView = ViewLookup.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBar = ViewLookup.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException even
            // after both lookups succeed.
            return new BpBinding((LinearLayout) rootView, calendarView, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
