/*
 * Builds step bar-chart data for a week, month, half year or year ending at a given date, and
 * hands it to the view's drawBars. Each load method runs an AsyncTask2 that first lays out empty
 * bars keyed by date text. It then queries step parts between a start date and the end date and
 * adds today's first record through fillFirstDayStep when the range reaches today. Finally it sums
 * each part into the bar whose key matches. The find helpers do the key matching, and onComplete
 * substitutes an empty StepChartData for null before drawing.
 */
package app.history;

import app.model.BreatheDayItem;
import app.model.StepChartData;
import app.mvp.BasePresenter;
import app.steps.DailyStepStats;
import app.task.AsyncTask2;
import app.task.AsyncTaskRunner;
import app.utils.DateUtils;
import app.utils.StringUtils;
import com.rd.rdlitepal.bean.table.StepPartBean;
import com.rd.rdlitepal.db.WatchStepDB;
import device.callback.BarCallback;
import java.util.ArrayList;
import java.util.List;

/**
 * 计步历史数据加载。
 */
public class StepHistoryPresenter extends BasePresenter<BarCallback, StepHistoryPresenter> {

    public StepHistoryPresenter(BarCallback view) {
        super(view);
    }

    public void loadMonthSteps(String ymd) {
        if (StringUtils.isEmpty(ymd)) {
            return;
        }
        AsyncTaskRunner.execute(new AsyncTask2<StepChartData>() {
            @Override
            public StepChartData doInBackground(String param) {
                // The start is one month before the end, by shiftDate's month argument, and
                // dayCount is the day span between them. dayCount sets both the bar count and the
                // chart offset.
                String start = DateUtils.shiftDate(param, -1, 0);
                int dayCount = DateUtils.daysBetween(param, start);
                List<BreatheDayItem> breatheDayItems = new ArrayList<>(1);
                // Bars run oldest first, and the last bar is the end date itself. For example,
                // with dayCount 30 the loop builds 31 bars, from 30 days back up to the end date.
                for (int i = dayCount; i >= 0; i--) {
                    BreatheDayItem dayItem = new BreatheDayItem();
                    dayItem.setDate(DateUtils.addDays(param, 0, -i));
                    breatheDayItems.add(dayItem);
                }

                // The device address is read from the view on the background thread, so the view
                // must be set here; only onComplete checks it for null.
                String selectedMac = view.getDeviceInfo().getAddress();
                DailyStepStats dailyStepStats = WatchStepDB.getDayStepPartOfSlot(selectedMac, start, param);
                // Today's first record is added after the range query and before parts and totals
                // are read from dailyStepStats.
                fillFirstDayStep(selectedMac, param, dailyStepStats);
                for (StepPartBean stepPartBean : dailyStepStats.getParts()) {
                    // Parts whose day key matches no bar are skipped. Parts that share a key add up
                    // in one bar.
                    BreatheDayItem dayItem = findItemOfDay(breatheDayItems, stepPartBean.getWatchDate());
                    if (dayItem != null) {
                        dayItem.setSteps(dayItem.getSteps() + stepPartBean.getWatchStep());
                    }
                }
                StepChartData stepChartData = new StepChartData();
                stepChartData.setBars(breatheDayItems);
                // Total steps and distance come from the stats object rather than being summed
                // from the bars.
                stepChartData.setTotalSteps(dailyStepStats.getTotalStep());
                // The offset passed to drawBars is dayCount, one less than the number of bars
                // built above.
                stepChartData.setOffset(dayCount);
                stepChartData.setDistance(dailyStepStats.getTotalDistance());
                return stepChartData;
            }

            @Override
            public void onComplete(StepChartData demoResult) {
                if (demoResult == null) {
                    // A null result becomes an empty StepChartData, so drawBars is still called
                    // whenever the view exists.
                    demoResult = new StepChartData();
                }
                if (view != null) {
                    view.drawBars(demoResult.getBars(), demoResult.getOffset(), demoResult.getTotalSteps(), demoResult.getDistance());
                }
            }
        }, ymd);
    }

    public void loadYearSteps(String ym) {
        if (StringUtils.isEmpty(ym)) {
            return;
        }
        AsyncTaskRunner.execute(new AsyncTask2<StepChartData>() {
            @Override
            public StepChartData doInBackground(String param) {
                // The query starts 12 months back, but only 12 bars are built, for the end month
                // and the 11 months before it. With end month M, the bars are M-11 through M, so
                // parts from month M-12 find no bar.
                String start = DateUtils.shiftDate(param, -12, 0);
                // Here dayCount is used only as the chart offset, not as the bar count.
                int dayCount = DateUtils.daysBetween(param, start);
                List<BreatheDayItem> breatheDayItems = new ArrayList<>(1);
                for (int i = 11; i >= 0; i--) {
                    BreatheDayItem dayItem = new BreatheDayItem();
                    dayItem.setDate(DateUtils.addMonths(param, -i, 0));
                    breatheDayItems.add(dayItem);
                }

                String selectedMac = view.getDeviceInfo().getAddress();
                DailyStepStats dayStep = WatchStepDB.getDayStepPartOfSlot(selectedMac, start, param);
                fillFirstDayStep(selectedMac, param, dayStep);
                for (StepPartBean stepPartBean : dayStep.getParts()) {
                    // Matching is by the month key from formatMonthKey, so all days of one month
                    // add into the same bar.
                    BreatheDayItem dayItem = findItemOfMonth(breatheDayItems, stepPartBean.getWatchDate());
                    if (dayItem != null) {
                        dayItem.setSteps(dayItem.getSteps() + stepPartBean.getWatchStep());
                    }
                }
                StepChartData stepChartData = new StepChartData();
                stepChartData.setBars(breatheDayItems);
                stepChartData.setTotalSteps(dayStep.getTotalStep());
                stepChartData.setOffset(dayCount);
                stepChartData.setDistance(dayStep.getTotalDistance());
                return stepChartData;
            }

            @Override
            public void onComplete(StepChartData demoResult) {
                if (demoResult == null) {
                    demoResult = new StepChartData();
                }
                if (view != null) {
                    view.drawBars(demoResult.getBars(), demoResult.getOffset(), demoResult.getTotalSteps(), demoResult.getDistance());
                }
            }
        }, ym);
    }

    public void loadHalfYearSteps(String ym) {
        if (StringUtils.isEmpty(ym)) {
            return;
        }
        AsyncTaskRunner.execute(new AsyncTask2<StepChartData>() {
            @Override
            public StepChartData doInBackground(String param) {
                // The half-year query starts 6 months back, while the bars cover the end month and
                // the 5 before it. With end month M, the bars are M-5 through M.
                String start = DateUtils.shiftDate(param, -6, 0);
                int dayCount = DateUtils.daysBetween(param, start);
                List<BreatheDayItem> breatheDayItems = new ArrayList<>(1);
                for (int i = 5; i >= 0; i--) {
                    BreatheDayItem dayItem = new BreatheDayItem();
                    dayItem.setDate(DateUtils.addMonths(param, -i, 0));
                    breatheDayItems.add(dayItem);
                }

                String selectedMac = view.getDeviceInfo().getAddress();
                DailyStepStats dayStep = WatchStepDB.getDayStepPartOfSlot(selectedMac, start, param);
                fillFirstDayStep(selectedMac, param, dayStep);
                for (StepPartBean stepPartBean : dayStep.getParts()) {
                    // Parts are matched by month key, as in the yearly chart.
                    BreatheDayItem dayItem = findItemOfMonth(breatheDayItems, stepPartBean.getWatchDate());
                    if (dayItem != null) {
                        dayItem.setSteps(dayItem.getSteps() + stepPartBean.getWatchStep());
                    }
                }
                StepChartData stepChartData = new StepChartData();
                stepChartData.setBars(breatheDayItems);
                stepChartData.setTotalSteps(dayStep.getTotalStep());
                stepChartData.setOffset(dayCount);
                stepChartData.setDistance(dayStep.getTotalDistance());
                return stepChartData;
            }

            @Override
            public void onComplete(StepChartData demoResult) {
                if (demoResult == null) {
                    demoResult = new StepChartData();
                }
                if (view != null) {
                    view.drawBars(demoResult.getBars(), demoResult.getOffset(), demoResult.getTotalSteps(), demoResult.getDistance());
                }
            }
        }, ym);
    }

    public void loadWeekSteps(String ymd) {
        if (StringUtils.isEmpty(ymd)) {
            return;
        }
        AsyncTaskRunner.execute(new AsyncTask2<StepChartData>() {
            @Override
            public StepChartData doInBackground(String param) {
                // The query starts seven days back through shiftDate's day argument. The bars
                // below cover only the end date and the six days before it, so parts from the
                // seventh day back find no bar.
                String start = DateUtils.shiftDate(param, 0, -7);
                List<BreatheDayItem> breatheDayItems = new ArrayList<>(1);
                for (int i = 6; i >= 0; i--) {
                    String dayStr = DateUtils.shiftDate(param, 0, -i);
                    BreatheDayItem dayItem = new BreatheDayItem();
                    // Bar keys come from the view's formatTime, so findItemOfDate must run part
                    // dates through the same formatter to match.
                    dayItem.setDate(view.formatTime(dayStr));
                    breatheDayItems.add(dayItem);
                }

                String selectedMac = view.getDeviceInfo().getAddress();
                DailyStepStats dayStep = WatchStepDB.getDayStepPartOfSlot(selectedMac, start, param);
                fillFirstDayStep(selectedMac, param, dayStep);
                for (StepPartBean stepPartBean : dayStep.getParts()) {
                    // Each part's timestamp is turned into a date string here. findItemOfDate then
                    // passes that string through view.formatTime before comparing.
                    String stepDate = DateUtils.formatDate(stepPartBean.getWatchDate());
                    BreatheDayItem dayItem = findItemOfDate(breatheDayItems, stepDate);
                    if (dayItem != null) {
                        dayItem.setSteps(dayItem.getSteps() + stepPartBean.getWatchStep());
                    }
                }
                StepChartData stepChartData = new StepChartData();
                stepChartData.setBars(breatheDayItems);
                stepChartData.setTotalSteps(dayStep.getTotalStep());
                // The weekly offset is fixed at 7 rather than derived from daysBetween.
                stepChartData.setOffset(7);
                stepChartData.setDistance(dayStep.getTotalDistance());
                return stepChartData;
            }

            @Override
            public void onComplete(StepChartData demoResult) {
                if (demoResult == null) {
                    demoResult = new StepChartData();
                }
                if (view != null) {
                    view.drawBars(demoResult.getBars(), demoResult.getOffset(), demoResult.getTotalSteps(), demoResult.getDistance());
                }
            }
        }, ymd);
    }

    // 查询范围到达今天时，补入今天的首条步数记录
    public final void fillFirstDayStep(String mac, String ymd, DailyStepStats dayStep) {
        // The check compares day numbers, not strings. An end date of today or later adds the
        // record, and an earlier one does not; the record is always fetched for today, whatever
        // ymd is.
        if (DateUtils.toDayNumber(DateUtils.today()) <= DateUtils.toDayNumber(ymd)) {
            dayStep.addRecord(WatchStepDB.getDayStepFirst(mac, DateUtils.today()));
        }
    }

    /**
     * Linear scan that returns the first bar whose date equals formatMonthKey(time), or null when
     * none matches or the list is empty.
     */
    public final BreatheDayItem findItemOfMonth(List<BreatheDayItem> breatheDayItems, long time) {
        BreatheDayItem bat = null;
        if (!breatheDayItems.isEmpty()) {
            for (BreatheDayItem dayItem : breatheDayItems) {
                if (formatMonthKey(time).equals(dayItem.getDate())) {
                    bat = dayItem;
                    break;
                }
            }
        }
        return bat;
    }

    /**
     * The same scan as findItemOfMonth, but the key is the date passed through view.formatTime, so
     * the view must be set.
     */
    public final BreatheDayItem findItemOfDate(List<BreatheDayItem> breatheDayItems, String date) {
        BreatheDayItem bat = null;
        if (!breatheDayItems.isEmpty()) {
            for (BreatheDayItem dayItem : breatheDayItems) {
                if (view.formatTime(date).equals(dayItem.getDate())) {
                    bat = dayItem;
                    break;
                }
            }
        }
        return bat;
    }

    /**
     * The same scan, keyed by formatDayKey(time), which is used by the monthly chart.
     */
    public final BreatheDayItem findItemOfDay(List<BreatheDayItem> breatheDayItems, long time) {
        BreatheDayItem bat = null;
        if (!breatheDayItems.isEmpty()) {
            for (BreatheDayItem dayItem : breatheDayItems) {
                if (formatDayKey(time).equals(dayItem.getDate())) {
                    bat = dayItem;
                    break;
                }
            }
        }
        return bat;
    }

    /**
     * These keys must equal the text that addDays and addMonths produce for bar dates; otherwise
     * no part finds its bar.
     */
    public final String formatDayKey(long time) {
        return DateUtils.formatDay(time);
    }

    public final String formatMonthKey(long time) {
        return DateUtils.formatMonth(time);
    }

    @Override
    public void onDestroy() {

    }
}
