/*
 * Builds breathe-time chart data for a week, month, half year or year ending at a given day, and
 * passes it to the view's drawChart. Each load method runs one background task keyed by the day
 * string. The week and month loads make one item per day; the half-year and year loads make one
 * item per month, summed by accumulateBreathe. Every value is breathe time read from
 * WatchBreatheDB for the view's device MAC.
 */
package app.history;

import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.db.WatchBreatheDB;

import app.utils.DateUtils;
import app.utils.StringUtils;
import device.callback.ChartCallback;
import app.model.BreatheDayItem;
import model.BreatheSummary;
import mvp.BasePresenter;
import task.AsyncTaskRunner;
import task.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class BreatheHistoryPresenter extends BasePresenter<ChartCallback, BreatheHistoryPresenter> {
    public BreatheHistoryPresenter(ChartCallback view) {
        super(view);
    }

    public void loadMonthBreathe(String day) {
        // An empty day returns at once; no task is queued and drawChart is not called.
        if (StringUtils.isEmpty(day)) {
            return;
        }
        AsyncTaskRunner.execute(new BackgroundTask<BreatheSummary>() {
            @Override
            public BreatheSummary doInBackground(String p) {
                // The day count is the span dayDiff reports between p and p shifted by -1 in
                // shiftDate's first amount. The half-year and year loads set that same amount to
                // -6 and -12.
                int dayCount = DateUtils.dayDiff(p, DateUtils.shiftDate(p, -1, 0));
                List<BreatheDayItem> list = new ArrayList<>(1);
                int total = 0;
                
                // Counting i down makes offsets run from -(dayCount-1) up to 0, so items go oldest
                // first and the last one is p itself. With dayCount 30 that is the 29 days before
                // p, then p.
                for (int i = dayCount - 1; i >= 0; i--) {
                    int offset = -i;
                    String day1 = DateUtils.shiftDate(p, 0, offset);
                    BreatheDayItem item = new BreatheDayItem();
                    item.setLabel(DateUtils.formatLabel(p, 0, offset));
                    BreatheBean bean = WatchBreatheDB.getDayBreatheNotNull(view.getDevice().getMac(), day1);
                    int breatheTime = bean.getBreatheTime();
                    item.setValue(breatheTime);
                    list.add(item);
                    // The total is the plain sum of the item values, so it matches the sum of the
                    // chart bars.
                    total = total + breatheTime;
                }
                BreatheSummary summary = new BreatheSummary();
                summary.setDayCount(dayCount);
                summary.setItems(list);
                summary.setTotalTime(total);
                return summary;
            }

            @Override
            public void onComplete(BreatheSummary breatheSummary) {
                if (view != null)
                    view.drawChart(breatheSummary.getItems(), breatheSummary.getTotalTime(), breatheSummary.getDayCount());
            }
        }, day);
    }

    public void loadYearBreathe(String day) {
        if (StringUtils.isEmpty(day)) {
            return;
        }
        AsyncTaskRunner.execute(new BackgroundTask<BreatheSummary>() {
            @Override
            public BreatheSummary doInBackground(String p) {
                // This dayCount is only passed through to drawChart; the items and the total come
                // from accumulateBreathe.
                int dayCount = DateUtils.dayDiff(p, DateUtils.shiftDate(p, -12, 0));
                List<BreatheDayItem> list = new ArrayList<>(1);
                // One summary is shared by all twelve accumulateBreathe calls, which add each
                // month's days into its total time.
                BreatheSummary summary = new BreatheSummary();
                
                // i runs from 11 down to 0, so months are listed oldest first and the last item is
                // the month of p.
                for (int i = 11; i >= 0; i--) {
                    BreatheDayItem item = new BreatheDayItem();
                    accumulateBreathe(item, i, p, summary);
                    list.add(item);
                }
                summary.setDayCount(dayCount);
                summary.setItems(list);
                return summary;
            }

            @Override
            public void onComplete(BreatheSummary breatheSummary) {
                view.drawChart(breatheSummary.getItems(), breatheSummary.getTotalTime(), breatheSummary.getDayCount());
            }
        }, day);
    }

    public void loadHalfYearBreathe(String day) {
        if (StringUtils.isEmpty(day)) {
            return;
        }
        AsyncTaskRunner.execute(new BackgroundTask<BreatheSummary>() {
            @Override
            public BreatheSummary doInBackground(String p) {
                int dayCount = DateUtils.dayDiff(p, DateUtils.shiftDate(p, -6, 0));
                List<BreatheDayItem> list = new ArrayList<>(1);
                BreatheSummary summary = new BreatheSummary();
                
                // Same as the year load but with six month buckets, offsets 5 down to 0.
                for (int i = 5; i >= 0; i--) {
                    BreatheDayItem item = new BreatheDayItem();
                    accumulateBreathe(item, i, p, summary);
                    list.add(item);
                }
                summary.setDayCount(dayCount);
                summary.setItems(list);
                return summary;
            }

            @Override
            public void onComplete(BreatheSummary breatheSummary) {
                view.drawChart(breatheSummary.getItems(), breatheSummary.getTotalTime(), breatheSummary.getDayCount());
            }
        }, day);
    }

    public void loadWeekBreathe(String day) {
        if (StringUtils.isEmpty(day)) {
            return;
        }
        AsyncTaskRunner.execute(new BackgroundTask<BreatheSummary>() {
            @Override
            public BreatheSummary doInBackground(String p) {
                List<BreatheDayItem> list = new ArrayList<>(1);
                int total = 0;
                
                // Seven items, from six days before p through p; labels come from the view's
                // formatTime rather than DateUtils.formatLabel.
                for (int i = 6; i >= 0; i--) {
                    String day1 = DateUtils.shiftDate(p, 0, -i);
                    BreatheDayItem item = new BreatheDayItem();
                    item.setLabel(view.formatTime(day1));
                    int breatheTime = WatchBreatheDB.getDayBreatheNotNull(view.getDevice().getMac(), day1).getBreatheTime();
                    item.setValue(breatheTime);
                    list.add(item);
                    total = total + breatheTime;
                }
                BreatheSummary summary = new BreatheSummary();
                // The week count is fixed at 7 instead of being derived through dayDiff.
                summary.setDayCount(7);
                summary.setItems(list);
                summary.setTotalTime(total);
                return summary;
            }

            @Override
            public void onComplete(BreatheSummary breatheSummary) {
                view.drawChart(breatheSummary.getItems(), breatheSummary.getTotalTime(), breatheSummary.getDayCount());
            }
        }, day);
    }

    // sums the breathe time of every day in the month "offset" months before "day"
    public final void accumulateBreathe(BreatheDayItem item, int offset, String day, BreatheSummary summary) {
        int negOffset = -offset;
        // startDate is day shifted by -offset in the first amount. Its first two dash-separated
        // fields are parsed by StringUtils.toInt and handed to daysBetween, which gives the number
        // of days summed.
        String startDate = DateUtils.shiftDate(day, negOffset, 0);
        // A date with no dash, fewer than two fields, or a day count of zero or less leaves both
        // item and summary unchanged for this bucket.
        if (startDate.contains("-")) {
            String[] arr = startDate.split("-");
            if (arr.length >= 2) {
                int startDay = StringUtils.toInt(arr[0]);
                int days = DateUtils.daysBetween(startDay, StringUtils.toInt(arr[1]));
                if (days > 0)
                    for (int i = days - 1; i >= 0; i--) {
                        // Each pass reads the day i days back from the shifted date. With days 31,
                        // the loop covers the 30 days before the shifted date and then the shifted
                        // date itself.
                        String day1 = DateUtils.shiftDate(day, negOffset, -i);
                        BreatheBean bean = WatchBreatheDB.getDayBreatheNotNull(view.getDevice().getMac(), day1);
                        // The label is the month of startDate, "yyyy-MM", as the step statistics
                        // label their months.
                        item.setLabel(DateUtils.addMonths(day, negOffset, 0));
                        int breatheTime = bean.getBreatheTime();
                        // The item's value grows across the loop, so the caller must pass a new
                        // item for each month. The shared summary total rises by the same amount,
                        // so it holds the overall total once every bucket is done.
                        item.setValue(item.getValue() + breatheTime);
                        summary.setTotalTime(summary.getTotalTime() + breatheTime);
                    }
            }
        }
    }

    @Override
    public void onDestroy() {
    }
}
