/*
 * Binds a breathing statistics screen with a LinearLayout root: two included sub-layouts, a
 * calendar inside its calendar layout, a scroller, and month and year labels. bind looks up seven
 * children in a fixed order. The two included roots go to BreatheSettingBinding.bind and
 * SportStatusBinding.bind as soon as each is found, so their own lookups run before the remaining
 * children are checked. The first missing child ends the lookup, and its id is reported in a
 * NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.rd.kingstar.fit.R;

import views.ChildViewFinder;

public final class BreatheStatisticsBinding {

    public final BreatheSettingBinding breatheBomItem;

    public final SportStatusBinding breatheStatisticsCard;

    public final CalendarView calendarView;

    public final TextView tvMonth;

    public final TextView tvYear;

    /**
     * Receives every view bind found; the calendar layout and the scroller must be present for
     * bind to succeed, but only the five fields above are kept.
     */
    public BreatheStatisticsBinding(LinearLayout rootView,
                                    BreatheSettingBinding breatheBomItem,
                                    SportStatusBinding breatheStatisticsCard,
                                    CalendarLayout calendarLayout,
                                    CalendarView calendarView,
                                    ConsecutiveScrollerLayout scrollerLayout,
                                    TextView tvMonth,
                                    TextView tvYear) {
        this.breatheBomItem = breatheBomItem;
        this.breatheStatisticsCard = breatheStatisticsCard;
        this.calendarView = calendarView;
        this.tvMonth = tvMonth;
        this.tvYear = tvYear;
    }

    public static BreatheStatisticsBinding bind(android.view.View rootView) {
        int id;
        // Each lookup below sets id before its null check, so when a break leaves the block, id
        // names exactly the child that was absent.
        missingId:
        {
            id = R.id.breathe_bom_item;
            View breatheBomItem = ChildViewFinder.findChildViewById(rootView, id);
            if (breatheBomItem == null) {
                break missingId;
            }
            // The included layout is bound at once; any exception thrown by that nested bind
            // propagates from here, before calendarLayout is looked up.
            BreatheSettingBinding breatheBomItemBinding = BreatheSettingBinding.bind(breatheBomItem);

            id = R.id.breathe_statistics_card;
            View breatheStatisticsCard = ChildViewFinder.findChildViewById(rootView, id);
            if (breatheStatisticsCard == null) {
                break missingId;
            }
            // As with the first include, the nested binding is built before the calendar children
            // are checked.
            SportStatusBinding breatheStatisticsCardBinding = SportStatusBinding.bind(breatheStatisticsCard);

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

            // The root is cast to LinearLayout only after all seven lookups succeed; a different
            // root type throws ClassCastException here.
            return new BreatheStatisticsBinding((LinearLayout) rootView, breatheBomItemBinding,
                    breatheStatisticsCardBinding, calendarLayout, calendarView, scrollerLayout,
                    tvMonth, tvYear);
        }
        // Reached only through a break. Only the first missing id in the order above is named: if
        // both tv_month and tv_year are absent, the message names tv_month.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
