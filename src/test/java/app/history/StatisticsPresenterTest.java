/*
 * Checks how the step, sleep and breathe history presenters turn rows saved in the LitePal tables
 * into per-day or per-month bars and totals. setUp initialises LitePal and the preferences and
 * binds a watch whose address every saved row also carries. Each test saves rows, starts a load
 * and waits in await until one of the three callback stubs has filled the shared bars and figures
 * fields. bars is set back to null before each further load, so the wait sees only the new result.
 */
package app.history;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.bean.table.SleepBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.StepPartBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.model.BreatheDayItem;
import app.notification.PrefsManager;
import app.utils.DateUtils;
import device.callback.BarCallback;
import device.callback.ChartCallback;
import device.callback.CurveCallback;

/** How the statistics pages group the stored days into bars and totals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsPresenterTest {
    /**
     * Address of the bound watch; every row the tests save is stamped with it as well.
     */
    private static final String MAC = "C4:7C:8D:6A:01:02";
    /**
     * Last list handed to any of the three views; null means no result has arrived yet.
     */
    private List<BreatheDayItem> bars;
    /**
     * Totals from the last draw call, packed in a different order by each stub, so what an index
     * means depends on which view drew last.
     */
    private int[] figures;
    /**
     * Taken once per test instance, so every day the tests compute is relative to the same date
     * even if the run crosses midnight.
     */
    private final String today = DateUtils.getToday();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        LitePal.initialize(app);
        PrefsManager.getInstance().initSharedPrefs(app);
        BleBase watch = new BleBase();
        watch.setAddress(MAC);
        watch.setUuidList(Collections.singletonList(UUID.randomUUID()));
        PrefsManager.getInstance().saveBindingDevice(watch);
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and running pending main-looper tasks each time, so a
     * presenter that posts its result back to the main thread gets about five seconds. The final
     * assert fails the test on a timeout instead of letting a null list through.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(true, done.getAsBoolean());
    }

    /**
     * Shifts today's date by offset days; for example, -2 gives the day before yesterday.
     */
    private String day(int offset) {
        return DateUtils.addDays(today, offset);
    }

    /**
     * Saves one step record at the given date-time; distance is 0.7 per step, so 1000 steps store
     * 700.
     */
    private void steps(String dateTime, int count) {
        StepPartBean part = new StepPartBean();
        part.setAddress(MAC);
        part.setWatchDate(DateUtils.parseDateTime(dateTime));
        part.setWatchStep(count);
        part.setWatchDistance(count * 0.7f);
        part.saveToDate();
    }

    /**
     * Stub bar view: labels stay as the raw day strings, and figures holds the day count, total
     * steps and distance truncated to an int.
     */
    private final BarCallback barView = new BarCallback() {
        @Override
        public String formatTime(String day) {
            return day;
        }

        @Override
        public void drawBars(List<BreatheDayItem> items, int dayCount, int totalSteps, float distance) {
            bars = items;
            figures = new int[]{dayCount, totalSteps, (int) distance};
        }
    };

    /**
     * Stub curve view: figures holds deep minutes, light minutes and the day count.
     */
    private final CurveCallback curveView = new CurveCallback() {
        @Override
        public String formatTime(String day) {
            return day;
        }

        @Override
        public void drawCurve(List<BreatheDayItem> items, float deep, float light, int dayCount) {
            bars = items;
            figures = new int[]{(int) deep, (int) light, dayCount};
        }
    };

    /**
     * Stub chart view: figures holds the total time and the day count.
     */
    private final ChartCallback chartView = new ChartCallback() {
        @Override
        public void drawChart(List<BreatheDayItem> items, int totalTime, int dayCount) {
            bars = items;
            figures = new int[]{totalTime, dayCount};
        }

        @Override
        public String formatTime(String day) {
            return day;
        }
    };

    @Test
    public void stepBarsAddTheDaysAndTheWatchTotalOfToday() throws Exception {
        // Two parts on the same day, 1000 and 500, must be summed into one bar.
        steps(day(-2) + " 08:00:00", 1000);
        steps(day(-2) + " 12:00:00", 500);
        steps(day(-1) + " 09:00:00", 2000);
        // Today has 300 steps in parts but an 800 daily total, and the last bar is asserted as
        // 800, so today's bar follows the watch total rather than the sum of its parts.
        steps(today + " 07:00:00", 300);
        StepBean total = new StepBean();
        total.setAddress(MAC);
        total.setWatchDate(DateUtils.parseDate(today));
        total.setWatchStep(800);
        total.saveToDate();

        new StepHistoryPresenter(barView).loadWeekSteps(today);
        await(() -> bars != null);
        // Seven bars ending today: index 6 is today, 5 is yesterday, and 4 is two days back, which
        // holds the 1500.
        assertEquals(7, bars.size());
        assertEquals(1500, bars.get(4).getValue());
        assertEquals(2000, bars.get(5).getValue());
        assertEquals(800, bars.get(6).getValue());
        assertEquals(7, figures[0]);
        // 1500 + 2000 + 800 = 4300; today's 300 from parts is not added on top.
        assertEquals(1500 + 2000 + 800, figures[1]);

        bars = null;
        new StepHistoryPresenter(barView).loadYearSteps(today);
        await(() -> bars != null);
        assertEquals(12, bars.size());
        assertEquals(today.substring(0, 7), bars.get(11).getLabel());
        // The saved days reach back at most two days, which may fall in the previous month, so the
        // last two monthly bars together must hold all 4300 steps.
        int lastMonths = bars.get(10).getValue() + bars.get(11).getValue();
        assertEquals(1500 + 2000 + 800, lastMonths);
    }

    @Test
    public void sleepAndBreatheWeeksSumEachDay() throws Exception {
        // Segments start at 23:00 the day before and at 01:00 and 03:00 today, and each runs until
        // the next start. The 1 and 2 modes therefore cover 120 minutes each, and the final 0
        // closes the night.
        String[][] night = {{day(-1) + " 23:00:00", "1"}, {today + " 01:00:00", "2"}, {today + " 03:00:00", "0"}};
        for (String[] row : night) {
            SleepBean sleep = new SleepBean();
            sleep.setAddress(MAC);
            sleep.setWatchDate(DateUtils.parseDateTime(row[0]));
            sleep.setWatchSleepMode(Integer.parseInt(row[1]));
            sleep.saveToDate();
        }
        new SleepHistoryPresenter(curveView).loadWeekSleep(today);
        await(() -> bars != null);
        // The whole 240-minute night, 23:00 to 03:00, lands on today's bar although it began
        // yesterday.
        assertEquals(240, bars.get(6).getValue());
        assertEquals(120, figures[0]);
        assertEquals(120, figures[1]);

        BreatheBean breathe = new BreatheBean();
        breathe.setAddress(MAC);
        breathe.setWatchDate(DateUtils.parseDate(day(-3)));
        breathe.setBreatheTime(60);
        breathe.saveToDate();
        bars = null;
        new BreatheHistoryPresenter(chartView).loadMonthBreathe(today);
        await(() -> bars != null);
        // A month view has one bar per day, so the bar count equals the reported day count.
        assertEquals(figures[1], bars.size());
        assertEquals(60, figures[0]);
        // The last bar is today, so size - 4 is three days back, where the 60 was saved.
        assertEquals(60, bars.get(bars.size() - 4).getValue());
    }

    @Test
    public void yearBarsOfSleepAndBreatheAreLabelledWithTheirMonths() throws Exception {
        // Runs against empty tables and checks only the month labels: the first is 11 months
        // before today's month, and the last is today's own year-month.
        new BreatheHistoryPresenter(chartView).loadYearBreathe(today);
        await(() -> bars != null);
        assertEquals(DateUtils.addMonths(today, -11, 0), bars.get(0).getLabel());
        assertEquals(today.substring(0, 7), bars.get(11).getLabel());

        bars = null;
        new SleepHistoryPresenter(curveView).loadHalfYearSleep(today);
        await(() -> bars != null);
        // The half-year view has six bars, so index 5 is the current month.
        assertEquals(today.substring(0, 7), bars.get(5).getLabel());
    }
}
