/*
 * Inflates or wraps the calendar screen layout and exposes its root, calendar view, title bar and
 * month and year labels. Both inflate overloads lead into bind, which looks up seven required
 * child views one after another and builds the binding only when every one is found. A missing
 * view aborts with a NullPointerException that carries that view's resource name, so callers get
 * either a fully populated binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;

import views.ViewFinder;

public final class CalendarBinding {
        public final LinearLayout root;
        public final CalendarView calendarView;
        public final TitleBarItem titleBarItem;
        public final TextView tvMonth;
        public final TextView tvYear;

        public CalendarBinding(LinearLayout root, CalendarLayout calendarLayout,
                               CalendarView calendarView, LinearLayout lrLeftArrow,
                               LinearLayout lrRightArrow, TitleBarItem titleBarItem,
                               TextView tvMonth, TextView tvYear) {
            this.root = root;
            this.calendarView = calendarView;
            this.titleBarItem = titleBarItem;
            this.tvMonth = tvMonth;
            this.tvYear = tvYear;
        }

        public LinearLayout getRoot() {
            return root;
        }

        /**
         * Inflates with no parent, so the new view gets no layout params from a container and
         * stays detached.
         */
        public static CalendarBinding inflate(LayoutInflater inflater) {
            return inflate(inflater, null, false);
        }

        /**
         * The inflater is always called with attachToRoot false, so it returns the layout's own
         * root, which is the view bind needs. When the flag is true the view is added to root
         * afterwards, so root must be non-null in that case. When root is given, the inflater uses
         * it to build layout params for the new view.
         */
        public static CalendarBinding inflate(LayoutInflater inflater, ViewGroup root,
                                          boolean attachToRoot) {
            View view = inflater.inflate(R.layout.activity_calendar, root, false);
            if (attachToRoot) {
                root.addView(view);
            }
            return bind(view);
        }

        /**
         * The lookup order runs from calendarLayout to tvYear. If, say, lr_right_arrow is absent,
         * id still holds R.id.lr_right_arrow at the throw, so the message names it and the later
         * views are not searched.
         */
        public static CalendarBinding bind(View view) {
            int id = R.id.calendarLayout;
            CalendarLayout calendarLayout = ViewFinder.find(view, id);
            if (calendarLayout != null) {
                id = R.id.calendarView;
                CalendarView calendarView = ViewFinder.find(view, id);
                if (calendarView != null) {
                    id = R.id.lr_left_arrow;
                    LinearLayout lrLeftArrow = ViewFinder.find(view, id);
                    if (lrLeftArrow != null) {
                        id = R.id.lr_right_arrow;
                        LinearLayout lrRightArrow = ViewFinder.find(view, id);
                        if (lrRightArrow != null) {
                            id = R.id.title_bar_item;
                            TitleBarItem titleBarItem = ViewFinder.find(view, id);
                            if (titleBarItem != null) {
                                id = R.id.tv_month;
                                TextView tvMonth = ViewFinder.find(view, id);
                                if (tvMonth != null) {
                                    id = R.id.tv_year;
                                    TextView tvYear = ViewFinder.find(view, id);
                                    if (tvYear != null) {
                                        // The root is cast to LinearLayout, so binding a view
                                        // whose top level is another type throws a
                                        // ClassCastException here.
                                        return new CalendarBinding((LinearLayout) view, calendarLayout,
                                                calendarView, lrLeftArrow, lrRightArrow, titleBarItem,
                                                tvMonth, tvYear);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric ID into its full package:id/name form for the
            // message.
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

}
