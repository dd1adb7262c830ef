/*
 * Binds a sleep calendar screen made of a calendar view, month and year labels, and two included
 * layouts wrapped in their own bindings. bind finds each required view in order and turns the two
 * included roots into SleepDataBinding and SleepChartBinding. It throws a NullPointerException
 * naming the first ID that was not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.rd.kingstar.fit.R;

import util.ViewFinder;

public final class SleepCalendarBinding {
    @NonNull
    public final com.haibin.calendarview.CalendarView calendarView;

    /**
     * Built by SleepDataBinding.bind from the view with ID sleep_bom_item, so its child views are
     * reached through this nested binding.
     */
    public final SleepDataBinding sleepBomItem;

    /**
     * Built the same way from the sleep_card view via SleepChartBinding.bind.
     */
    public final SleepChartBinding sleepCard;

    public final TextView tvMonth;

    public final TextView tvYear;

    public SleepCalendarBinding(@NonNull LinearLayout root,
                                 @NonNull CalendarLayout calendarLayout,
                                 @NonNull CalendarView calendarView,
                                 @NonNull ConsecutiveScrollerLayout scrollerLaout,
                                 @NonNull SleepDataBinding sleepTemplateBinding,
                                 @NonNull SleepChartBinding sleepChartBinding,
                                 @NonNull TextView tvMonth,
                                 @NonNull TextView tvYear) {
        this.calendarView = calendarView;
        this.sleepBomItem = sleepTemplateBinding;
        this.sleepCard = sleepChartBinding;
        this.tvMonth = tvMonth;
        this.tvYear = tvYear;
    }

    public static SleepCalendarBinding bind(@NonNull View root) {
        int id;
        missingId: {
            id = R.id.calendarLayout;
            CalendarLayout calendarLayout = ViewFinder.findRequiredViewById(root, id);
            if (calendarLayout == null) {
                break missingId;
            }

            id = R.id.calendarView;
            CalendarView calendarView = ViewFinder.findRequiredViewById(root, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.scrollerLayout;
            ConsecutiveScrollerLayout scrollerLaout = ViewFinder.findRequiredViewById(root, id);
            if (scrollerLaout == null) {
                break missingId;
            }

            // Included layouts are found as a plain View and only then handed to their own binding
            // class, so this check only proves that the include root exists.
            id = R.id.sleep_bom_item;
            View bindSleepTemplate = ViewFinder.findRequiredViewById(root,id);
            if(bindSleepTemplate == null) {
                break missingId;
            }
            // If the nested bind throws, the exception propagates straight out of this method and
            // does not pass through the missingId message below.
            SleepDataBinding sleepTemplateBinding = SleepDataBinding.bind(bindSleepTemplate);

            id = R.id.sleep_card;
            View bindSleepChart = ViewFinder.findRequiredViewById(root,id);
            if(bindSleepChart == null) {
                break missingId;
            }
            SleepChartBinding sleepChartBinding = SleepChartBinding.bind(bindSleepChart);

            id = R.id.tv_month;
            TextView tvMonth = ViewFinder.findRequiredViewById(root, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tv_year;
            TextView tvYear = ViewFinder.findRequiredViewById(root, id);
            if (tvYear == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast; the calendar layout and scroller are
            // checked for presence before this point.
            return new SleepCalendarBinding((LinearLayout) root
                    ,calendarLayout
                    ,calendarView
                    ,scrollerLaout
                    ,sleepTemplateBinding
                    ,sleepChartBinding
                    ,tvMonth
                    ,tvYear);
        }
        // The ID reported is the last one assigned before the break; for example, it is sleep_card
        // if the include root for the chart was absent.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
