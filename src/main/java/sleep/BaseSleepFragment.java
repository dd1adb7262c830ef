/*
 * Shared sleep statistics tab. Each subclass picks which presenter load runs for its period, and
 * this base supplies the presenter, the inflated binding and the drawCurve callback that fills the
 * four totals and the chart.
 */
package sleep;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Locale;

import app.binding.MoreSleepBinding2;
import app.history.PeriodTabFragment;
import app.history.SleepHistoryPresenter;
import app.model.BreatheDayItem;
import device.callback.CurveCallback;

/**
 * Sleep statistics tab: one period (week, month, half year, year) ending at the given day, as a
 * chart of minutes asleep with the period's total, daily average, deep and light sleep.
 */
public abstract class BaseSleepFragment extends PeriodTabFragment<SleepHistoryPresenter, MoreSleepBinding2> implements CurveCallback {

    @Override
    public SleepHistoryPresenter createPresenter() {
        return new SleepHistoryPresenter(this);
    }

    @Override
    public MoreSleepBinding2 createBinding(LayoutInflater inflater, ViewGroup container) {
        return MoreSleepBinding2.inflate(inflater, container, false);
    }

    @Override
    public View provideView() {
        return binding.getRoot();
    }

    @Override
    public void drawCurve(List<BreatheDayItem> items, float deepSleep, float lightSleep, int dayCount) {
        // The total is deep plus light minutes, truncated to whole minutes. The average uses
        // integer division, and a dayCount of zero shows 00H00M instead of dividing by zero.
        int total = (int) (deepSleep + lightSleep);
        binding.totalDuration.setDataText(formatMinutes(total));
        binding.averageSleep.setDataText(formatMinutes(dayCount > 0 ? total / dayCount : 0));
        binding.deepSleep.setDataText(formatMinutes((int) deepSleep));
        binding.lightSleep.setDataText(formatMinutes((int) lightSleep));
        binding.moreTimeColumnarChart.setData(items, 0);
    }

    @SuppressLint("DefaultLocale")
    public static String formatMinutes(int minutes) {
        // Hours and minutes are each padded to two digits, so 135 minutes gives 02H15M; hours are
        // not capped, so 6000 minutes gives 100H00M.
        return String.format(Locale.ENGLISH, "%02dH%02dM", minutes / 60, minutes % 60);
    }
}
