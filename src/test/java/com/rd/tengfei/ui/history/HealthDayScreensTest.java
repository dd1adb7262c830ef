package com.rd.tengfei.ui.history;

import static com.rd.tengfei.ui.history.HealthShots.MAC;
import static com.rd.tengfei.ui.history.HealthShots.await;
import static com.rd.tengfei.ui.history.HealthShots.save;
import static com.rd.tengfei.ui.history.HealthShots.shot;
import static com.rd.tengfei.ui.history.HealthShots.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.widget.TextView;

import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.bean.table.SleepBean;
import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.StepPartBean;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.tengfei.ui.history.breathe.BreatheActivity;
import com.rd.tengfei.ui.history.sleep.SleepActivity;
import com.rd.tengfei.ui.history.step.StepPartActivity;
import com.rd.tengfei.ui.setting.CalendarActivity;
import com.rd.tengfei.view.item.HistoryDataItem;

import app.notification.PrefsManager;
import com.rd.rdbluetooth.main.BluetoothLeService;
import standin.watch.WatchStandIn;
import app.utils.DateUtils;

import org.junit.Before;
import org.robolectric.android.controller.ServiceController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The health detail screens of one day, on rows the watch stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1100dp")
public class HealthDayScreensTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test starts with MAC as the bound device whose rows the
        // screens look up.
        HealthShots.bindWatch();
    }

    /**
     * Builds an unsaved heart-rate row of the bound watch at the given time of today.
     */
    private static HeartRateBean heartRate(String time, int bpm) {
        HeartRateBean bean = new HeartRateBean();
        bean.setAddress(MAC);
        bean.setWatchDate(today(time));
        bean.setWatchHeartRate(bpm);
        return bean;
    }

    /**
     * The first number goes to setWatchHp and the second to setWatchLp.
     */
    private static BPBean bloodPressure(String time, int high, int low) {
        BPBean bean = new BPBean();
        bean.setAddress(MAC);
        bean.setWatchDate(today(time));
        bean.setWatchHp(high);
        bean.setWatchLp(low);
        return bean;
    }

    private static BOBean bloodOxygen(String time, int percent) {
        BOBean bean = new BOBean();
        bean.setAddress(MAC);
        bean.setWatchDate(today(time));
        bean.setWatchBO(percent);
        return bean;
    }

    /** The day's heart rates, newest first, with their zones and the chart. */
    @Test
    public void heartRateOfTheDay() {
        // Four rows, but the 19:00 one reads 0 and the wait below expects 3 items, so a zero
        // reading is left out of the list.
        save(heartRate("08:00", 72), heartRate("12:00", 95), heartRate("18:00", 130), heartRate("19:00", 0));
        HeartRateActivity activity = Robolectric.setupActivity(HeartRateActivity.class);
        // await idles the main looper up to 500 times, 10 ms apart, because the screen loads its
        // rows off the main thread.
        await(() -> activity.heartRateAdapter.getItemCount() == 3);
        // Newest first: the 19:00 row is dropped, so the 18:00 reading of 130 comes first.
        assertEquals(130, activity.heartRateAdapter.records.get(0).getWatchHeartRate());
        // The chart's first line also holds only the 3 non-zero readings.
        assertEquals(3, activity.heartRateChartHelper.chartData.getLines().get(0).getValues().size());
        shot(activity, "heart_rate");
    }

    /** The day's blood pressures, listed, and one chart point for the day. */
    @Test
    public void bloodPressureOfTheDay() {
        save(bloodPressure("09:00", 120, 80), bloodPressure("19:00", 135, 85));
        BPActivity activity = Robolectric.setupActivity(BPActivity.class);
        await(() -> activity.bpAdapter.getItemCount() == 2);
        // The later reading, 135 at 19:00, is listed first.
        assertEquals(135, activity.bpAdapter.records.get(0).getWatchHp());
        shot(activity, "blood_pressure");
    }

    /** The day's blood-oxygen readings. */
    @Test
    public void bloodOxygenOfTheDay() {
        save(bloodOxygen("07:00", 97), bloodOxygen("21:00", 95));
        BOActivity activity = Robolectric.setupActivity(BOActivity.class);
        await(() -> activity.boAdapter.getItemCount() == 2);
        // The 21:00 reading of 95 is at index 0, newest first.
        assertEquals(95, activity.boAdapter.records.get(0).getWatchBO());
        shot(activity, "blood_oxygen");
    }

    /** Two readings of one day make one chart point, their average. */
    @Test
    public void bloodOxygenChartShowsTheAverageOfTheDay() {
        save(bloodOxygen("07:00", 99), bloodOxygen("21:00", 93));
        BOActivity activity = Robolectric.setupActivity(BOActivity.class);
        await(() -> activity.boAdapter.getItemCount() == 2);
        // (99 + 93) / 2 = 96, compared with no tolerance.
        assertEquals(96f, activity.chartHelper.chartData.getLines().get(0).getValues().get(0).getY(), 0f);
    }

    /** Temperatures in the unit set in the app (Fahrenheit here). */
    @Test
    public void temperatureOfTheDayInFahrenheit() {
        // The unit is stored before the screen is created, and the screen's tempConfig must pick
        // it up.
        PrefsManager.getInstance().setTemperatureUnit(UnitSystem.Fahrenheit);
        TempBean bean = new TempBean();
        bean.setAddress(MAC);
        bean.setWatchDate(today("10:00"));
        bean.setWatchTemp(36.5f);
        save(bean);
        TempActivity activity = Robolectric.setupActivity(TempActivity.class);
        await(() -> activity.tempAdapter.getItemCount() == 1);
        assertEquals(UnitSystem.Fahrenheit, activity.tempConfig);
        // findViewById returns the first tv_temp view, which here is the single row.
        TextView row = (TextView) activity.findViewById(com.rd.kingstar.fit.R.id.tv_temp);
        // 36.5 °C × 9 / 5 + 32 = 97.7 °F, shown with one decimal.
        assertEquals("97.7", row.getText().toString());
        shot(activity, "temperature");
    }

    /** The steps of the day hour by hour, with the watch's total of today. */
    @Test
    public void hourlyStepsOfTheDay() {
        // Hour and steps of each part; 1200 + 2500 + 3650 = 7350, the same number as the total row
        // saved below.
        int[][] hours = {{8, 1200}, {9, 2500}, {10, 3650}};
        for (int[] hour : hours) {
            StepPartBean part = new StepPartBean();
            part.setAddress(MAC);
            // %02d pads the hour, so 8 becomes "08:00".
            part.setWatchDate(today(String.format("%02d:00", hour[0])));
            part.setWatchStep(hour[1]);
            save(part);
        }
        StepBean total = new StepBean();
        total.setAddress(MAC);
        total.setWatchDate(today("10:30"));
        total.setWatchStep(7350);
        save(total);
        StepPartActivity activity = Robolectric.setupActivity(StepPartActivity.class);
        await(() -> activity.stepAdapter.getItemCount() == 3);
        // The header shows 7350, the total row's value, which the hourly parts also add up to.
        assertEquals("7350", activity.headerBinding.tvStep.getText().toString());
        shot(activity, "hourly_steps");
    }

    /**
     * Reads the value text of one statistics item.
     */
    private static String text(HistoryDataItem item) {
        return item.binding.dataText.getText().toString();
    }

    /** Last night from 21:00 to 09:00: total, deep, light, wakes, asleep and awake times. */
    @Test
    public void sleepOfTheNight() {
        // Each row's mode runs until the next row's time: mode 1 covers 22:00–23:30, 01:00–03:00
        // and 05:00–06:30 (5 h), mode 2 covers 23:30–01:00 and 03:00–05:00 (3.5 h), and the mode 0
        // row at 06:30 ends the night.
        String yesterday = DateUtils.addDays(DateUtils.getToday(), -1);
        Object[][] night = {{yesterday + " 22:00:00", 1}, {yesterday + " 23:30:00", 2}, {DateUtils.getToday() + " 01:00:00", 1},
                {DateUtils.getToday() + " 03:00:00", 2}, {DateUtils.getToday() + " 05:00:00", 1}, {DateUtils.getToday() + " 06:30:00", 0}};
        for (Object[] row : night) {
            SleepBean bean = new SleepBean();
            bean.setAddress(MAC);
            bean.setWatchDate(DateUtils.parseDateTime((String) row[0]));
            bean.setWatchSleepMode((Integer) row[1]);
            save(bean);
        }
        SleepActivity activity = Robolectric.setupActivity(SleepActivity.class);
        // Total is 5 h + 3.5 h = 08H30M; once it shows, the other values are read without waiting.
        await(() -> "08H30M".equals(text(activity.binding.calendarSleepViewItem.binding.sleepBomItem.allSleep)));
        // The 3.5 h of mode 2 rows show as deep sleep, the 5 h of mode 1 rows as light sleep.
        assertEquals("03H30M", text(activity.binding.calendarSleepViewItem.binding.sleepBomItem.deepSleep));
        assertEquals("05H00M", text(activity.binding.calendarSleepViewItem.binding.sleepBomItem.lightSleep));
        // Asleep and awake times are the first and last rows of the night.
        assertEquals("22:00", text(activity.binding.calendarSleepViewItem.binding.sleepBomItem.sleepTime));
        assertEquals("06:30", text(activity.binding.calendarSleepViewItem.binding.sleepBomItem.wakingTime));
        shot(activity, "sleep");
    }

    /** Today's breathe training and a reminder time picked, stored and sent to the watch. */
    @Test
    public void breatheTrainingAndItsReminders() {
        // connect binds the watch, starts the service and idles 60 s so the watch's history is
        // synced before the screen opens.
        WatchStandIn watch = WatchStandIn.load().attach();
        ServiceController<BluetoothLeService> service = HealthShots.connect(watch);
        BreatheActivity activity = Robolectric.setupActivity(BreatheActivity.class);
        TextView completed = activity.binding.calendarBreatheViewItem.binding.breatheStatisticsCard.completed;
        // the watch's 12 s of today (stubs/data/watch/watch.json)
        await(() -> "12".equals(completed.getText().toString()));
        // of the daily goal of 300 s
        assertEquals("288", activity.binding.calendarBreatheViewItem.binding.breatheStatisticsCard.undoneTime.getText().toString());

        // The second reminder item opens the time dialog; the wheels are set to 20 and 15, and the
        // title's right button confirms.
        activity.binding.calendarBreatheViewItem.binding.breatheBomItem.itemTwo.performClick();
        activity.dialog.binding.lvLeft.setInitPosition(20);
        activity.dialog.binding.lvRight.setInitPosition(15);
        activity.dialog.binding.titleItem.binding.titleRight.performClick();
        // The picked time is stored as the second entry (index 1) of the saved breathe reminders.
        assertEquals(20, PrefsManager.getInstance().getBreatheSet().getList().get(1).getHour());
        assertEquals(15, PrefsManager.getInstance().getBreatheSet().getList().get(1).getMinute());
        HealthShots.idle(1);
        assertEquals(20, watch.block("breathe")[3]);
        assertEquals(15, watch.block("breathe")[4]);
        shot(activity, "breathe");
        // The service connect() started is destroyed here, at the end of the test.
        service.destroy();
    }

    /** A day is picked on the month grid and returned to the screen that asked. */
    @Test
    public void pickADate() {
        CalendarActivity activity = Robolectric.setupActivity(CalendarActivity.class);
        // The month label is kept to check that the left arrow changes the shown month.
        String month = activity.binding.tvMonth.getText().toString();
        activity.findViewById(com.rd.kingstar.fit.R.id.lr_left_arrow).performClick();
        HealthShots.idle(1);
        assertTrue(!month.equals(activity.binding.tvMonth.getText().toString()));
        // Going back to the current month is needed because tapDay places days on the grid of
        // today's month.
        activity.findViewById(com.rd.kingstar.fit.R.id.lr_right_arrow).performClick();
        HealthShots.idle(1);
        shot(activity, "pick_date");

        String yesterday = DateUtils.addDays(DateUtils.getToday(), -1);
        HealthShots.tapDay(activity.binding.calendarView, yesterday);
        // Picking a day finishes the screen with RESULT_OK and the date, as "yyyy-MM-dd", under
        // "CHOOSE_DATE_KEY".
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(yesterday, shadowOf(activity).getResultIntent().getStringExtra("CHOOSE_DATE_KEY"));
    }
}
