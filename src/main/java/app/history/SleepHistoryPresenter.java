/*
 * Builds sleep chart data for a week, month, half year or year ending at a given day, and passes
 * it to the view's drawCurve. Each day's sleep is a StepSummary from WatchSleepDB.getSleepOfDay:
 * its walk-step count is added to the deep-sleep total, its run-step count to the light-sleep
 * total, and an item's value is their sum. Week and month give one item per day; half year and
 * year give one item per month, filled by fillSleep into a shared SleepSummary.
 */
package app.history;

import com.rd.rdlitepal.db.WatchSleepDB;

import app.steps.StepSummary;
import app.utils.DateUtils;
import app.utils.StringUtils;
import device.callback.CurveCallback;
import app.model.BreatheDayItem;
import model.SleepSummary;
import mvp.BasePresenter;
import task.AsyncTaskRunner;
import task.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class SleepHistoryPresenter extends BasePresenter<CurveCallback, SleepHistoryPresenter> {
    public SleepHistoryPresenter(CurveCallback view) {
        super(view);
    }

    public void loadMonthSleep(String day) {
        // An empty day returns at once, and the view is not asked to draw.
        if (StringUtils.isEmpty(day)) {
            return;
        }
        AsyncTaskRunner.execute(new BackgroundTask<SleepSummary>() {
            @Override
            public SleepSummary doInBackground(String p) {
                List<BreatheDayItem> list = new ArrayList<>(1);
                // The count is dayDiff between p and p shifted by -1 in shiftDate's first amount,
                // and it sets how many daily items are built.
                int dayCount = DateUtils.dayDiff(p, DateUtils.shiftDate(p, -1, 0));
                float deepTotal = 0.0f;
                float lightTotal = 0.0f;
                
                // Offsets run from -(dayCount-1) up to 0. With dayCount 31, the items cover the 30
                // days before p and then p, oldest first.
                for (int i = dayCount - 1; i >= 0; i--) {
                    int offset = -i;
                    String day1 = DateUtils.shiftDate(p, 0, offset);
                    BreatheDayItem item = new BreatheDayItem();
                    item.setLabel(DateUtils.formatLabel(p, 0, offset));
                    StepSummary sleepOfDay = WatchSleepDB.getSleepOfDay(view.getDevice().getMac(), day1);
                    item.setValue(sleepOfDay.getWalkSteps() + sleepOfDay.getRunSteps());
                    list.add(item);
                    // Each item value equals deep plus light for that day, so the two totals
                    // together equal the sum of the items.
                    deepTotal = deepTotal + sleepOfDay.getWalkSteps();
                    lightTotal = lightTotal + sleepOfDay.getRunSteps();
                }
                SleepSummary bean = new SleepSummary();
                bean.setItems(list);
                bean.setDeepSleep(deepTotal);
                bean.setLightSleep(lightTotal);
                bean.setDayCount(dayCount);
                return bean;
            }

            @Override
            public void onComplete(SleepSummary summary) {
                if (view != null)
                    view.drawCurve(summary.getItems(), summary.getDeepSleep(), summary.getLightSleep(), summary.getDayCount());
            }
        }, day);
    }

    public void loadYearSleep(String day) {
        if (StringUtils.isEmpty(day)) {
            return;
        }
        AsyncTaskRunner.execute(new BackgroundTask<SleepSummary>() {
            @Override
            public SleepSummary doInBackground(String p) {
                // This dayCount only goes into the summary; the per-month values and totals are
                // filled by fillSleep.
                int dayCount = DateUtils.dayDiff(p, DateUtils.shiftDate(p, -12, 0));
                List<BreatheDayItem> list = new ArrayList<>(1);
                SleepSummary summary = new SleepSummary();
                
                // Twelve buckets with offsets 11 down to 0, oldest month first, all adding into
                // the one summary.
                for (int i = 11; i >= 0; i--) {
                    BreatheDayItem item = new BreatheDayItem();
                    fillSleep(item, i, summary, p);
                    list.add(item);
                }
                summary.setItems(list);
                summary.setDayCount(dayCount);
                return summary;
            }

            @Override
            public void onComplete(SleepSummary sleepSummary) {
                view.drawCurve(sleepSummary.getItems(), sleepSummary.getDeepSleep(), sleepSummary.getLightSleep(), sleepSummary.getDayCount());
            }
        }, day);
    }

    public void loadHalfYearSleep(String day) {
        if (StringUtils.isEmpty(day)) {
            return;
        }
        AsyncTaskRunner.execute(new BackgroundTask<SleepSummary>() {
            @Override
            public SleepSummary doInBackground(String p) {
                int dayCount = DateUtils.dayDiff(p, DateUtils.shiftDate(p, -6, 0));
                List<BreatheDayItem> list = new ArrayList<>(1);
                SleepSummary summary = new SleepSummary();
                
                // Six buckets with offsets 5 down to 0; otherwise the same as the year load.
                for (int i = 5; i >= 0; i--) {
                    BreatheDayItem item = new BreatheDayItem();
                    fillSleep(item, i, summary, p);
                    list.add(item);
                }
                summary.setItems(list);
                summary.setDayCount(dayCount);
                return summary;
            }

            @Override
            public void onComplete(SleepSummary sleepSummary) {
                view.drawCurve(sleepSummary.getItems(), sleepSummary.getDeepSleep(), sleepSummary.getLightSleep(), sleepSummary.getDayCount());
            }
        }, day);
    }

    public void loadWeekSleep(String day) {
        if (StringUtils.isEmpty(day)) {
            return;
        }
        AsyncTaskRunner.execute(new BackgroundTask<SleepSummary>() {
            @Override
            public SleepSummary doInBackground(String p) {
                List<BreatheDayItem> list = new ArrayList<>();
                int deepTotal = 0;
                int lightTotal = 0;
                
                // Seven daily items, from six days before p through p, labeled by the view's
                // formatTime.
                for (int i = 6; i >= 0; i--) {
                    String day1 = DateUtils.shiftDate(p, 0, -i);
                    BreatheDayItem item = new BreatheDayItem();
                    item.setLabel(view.formatTime(day1));
                    StepSummary sleepOfDay = WatchSleepDB.getSleepOfDay(view.getDevice().getMac(), day1);
                    item.setValue(sleepOfDay.getWalkSteps() + sleepOfDay.getRunSteps());
                    list.add(item);
                    deepTotal = deepTotal + sleepOfDay.getWalkSteps();
                    lightTotal = lightTotal + sleepOfDay.getRunSteps();
                }
                SleepSummary bean = new SleepSummary();
                bean.setItems(list);
                bean.setDeepSleep(deepTotal);
                bean.setLightSleep(lightTotal);
                bean.setDayCount(7);
                return bean;
            }

            @Override
            public void onComplete(SleepSummary summary) {
                view.drawCurve(summary.getItems(), summary.getDeepSleep(), summary.getLightSleep(), summary.getDayCount());
            }
        }, day);
    }

    // sums the sleep of every day in the month "offset" months before "day"
    public final SleepSummary fillSleep(BreatheDayItem item, int offset, SleepSummary summary, String day) {
        int negOffset = -offset;
        // startDate is day shifted by -offset in the first amount. Its first two dash-separated
        // fields become the two ints passed to daysBetween, whose result sets how many days are
        // summed.
        String startDate = DateUtils.shiftDate(day, negOffset, 0);
        // No dash, fewer than two fields, or a day count of zero or less adds nothing, and the
        // summary passed in comes back unchanged.
        if (startDate.contains("-")) {
            String[] arr = startDate.split("-");
            if (arr.length >= 2) {
                int days = DateUtils.daysBetween(StringUtils.toInt(arr[0]), StringUtils.toInt(arr[1]));
                if (days > 0)
                    for (int i = days - 1; i >= 0; i--) {
                        // Reads the day i days back from the shifted date, with i running from
                        // days-1 down to 0. So days 28 covers the 27 days before the shifted date
                        // and then the shifted date itself.
                        String day1 = DateUtils.shiftDate(day, negOffset, -i);
                        StepSummary sleepOfDay = WatchSleepDB.getSleepOfDay(view.getDevice().getMac(), day1);
                        // The label is the month of startDate, "yyyy-MM", as the step statistics
                        // label their months.
                        item.setLabel(DateUtils.addMonths(day, negOffset, 0));
                        int sleepTotal = sleepOfDay.getWalkSteps() + sleepOfDay.getRunSteps();
                        // The item value keeps growing across the loop, so each month needs a new
                        // item. The shared summary gets the same day's deep and light parts.
                        item.setValue(item.getValue() + sleepTotal);
                        summary.setDeepSleep(summary.getDeepSleep() + sleepOfDay.getWalkSteps());
                        summary.setLightSleep(summary.getLightSleep() + sleepOfDay.getRunSteps());
                    }
            }
        }
        // The summary is returned, but both callers ignore the value and keep using their own
        // reference, which is the same object.
        return summary;
    }

    @Override
    public void onDestroy() {

    }
}
