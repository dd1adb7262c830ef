/*
 * Binds a calendar card layout with a LinearLayout root: a calendar view inside its calendar
 * layout, an inner LinearLayout card, a RecyclerView, a scroller, and month and year labels. bind
 * checks seven children in order and builds the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first absent id. The calendar layout and the scroller
 * are required but are not kept in fields.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.rd.kingstar.fit.R;

import views.ChildViewFinder;

public final class CalendarCardBinding {

    public final CalendarView calendarView;

    public final LinearLayout lrCard;

    public final RecyclerView recyclerView;

    public final TextView tvMonth;

    public final TextView tvYear;

    public CalendarCardBinding(LinearLayout rootView,
                               CalendarLayout calendarLayout,
                               CalendarView calendarView,
                               LinearLayout lrCard,
                               RecyclerView recyclerView,
                               ConsecutiveScrollerLayout scrollerLayout,
                               TextView tvMonth,
                               TextView tvYear) {
        this.calendarView = calendarView;
        this.lrCard = lrCard;
        this.recyclerView = recyclerView;
        this.tvMonth = tvMonth;
        this.tvYear = tvYear;
    }

    public static CalendarCardBinding bind(android.view.View rootView) {
        int id;
        // The break target: any null lookup jumps past the return to the error path, with id still
        // holding the id that failed.
        missingId:
        {
            id = R.id.calendarLayout;
            CalendarLayout calendarLayout = ChildViewFinder.findChildViewById(rootView, id);
            if (calendarLayout == null) {
                break missingId;
            }

            id = R.id.calendarView;
            CalendarView calendarView = ChildViewFinder.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            // lr_card is a LinearLayout nested under the root, which is itself cast to
            // LinearLayout below; these are two different views.
            id = R.id.lr_card;
            LinearLayout lrCard = ChildViewFinder.findChildViewById(rootView, id);
            if (lrCard == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ChildViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scrollerLayout;
            ConsecutiveScrollerLayout scrollerLayout =
                    ChildViewFinder.findChildViewById(rootView, id);
            if (scrollerLayout == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = ChildViewFinder.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tv_year;
            TextView tvYear = ChildViewFinder.findChildViewById(rootView, id);
            if (tvYear == null) {
                break missingId;
            }

            // The cast to LinearLayout happens last, so a wrong root type is found only after
            // every child lookup has passed.
            return new CalendarCardBinding((LinearLayout) rootView, calendarLayout, calendarView,
                    lrCard, recyclerView, scrollerLayout, tvMonth, tvYear);
        }
        // Example: a layout that has every child except recyclerView ends here with id equal to
        // R.id.recyclerView, and its resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
