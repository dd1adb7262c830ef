package app.history;

import com.rd.kingstar.fit.R;

import app.cycle.ClockDisplayUtils;
import app.utils.DateUtils;
import base.BaseFragment;
import mvp.BasePresenter;

/**
 * A tab of the sleep or breathe statistics: one period (week, month, half year, year) ending at
 * the day the screen was opened on.
 */
public abstract class PeriodTabFragment<P extends BasePresenter, B> extends BaseFragment<P, B> {

    /** Last day of the period, "yyyy-MM-dd". */
    public String date = "";

    public PeriodTabFragment<P, B> withDate(String date) {
        this.date = date;
        return this;
    }

    /** Asks the presenter for this tab's period. */
    public abstract void loadPeriod(String date);

    @Override
    public void loadData() {
        loadPeriod(date);
    }

    /** Label of a day bar: today, else its weekday. */
    public String formatTime(String day) {
        if (DateUtils.isToday(day)) {
            return getString(R.string.today);
        }
        return getString(ClockDisplayUtils.getDayResId(day));
    }
}
