/*
 * Exercises the female-health calendar and its settings screen with a connected watch. Each test
 * either stores a cycle in PrefsManager or leaves it unset, then drives the screen through its
 * pickers. On leaving, it checks the stored values and the "menstrual" block the watch received.
 * OtherEvent states posted on the default EventBus are collected between setUp and tearDown, so a
 * test can check that a cycle change was announced.
 */
package com.rd.tengfei.ui.history;

import static com.rd.tengfei.ui.history.HealthShots.await;
import static com.rd.tengfei.ui.history.HealthShots.idle;
import static com.rd.tengfei.ui.history.HealthShots.shot;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.dialog.SingleValueDialog;
import com.rd.tengfei.dialog.TimePickerDialog;
import com.rd.tengfei.ui.setting.FemaleHealthSettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.calendar.CalendarDay;
import app.notification.PrefsManager;
import app.utils.DateUtils;
import standin.watch.WatchStandIn;

/** The female-health calendar and its cycle settings, sent to the watch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class FemaleHealthScreensTest {
    private WatchStandIn watch;
    private ServiceController<BluetoothLeService> service;
    /**
     * onEvent fills this with the state of every OtherEvent posted while this test instance is
     * registered.
     */
    private final List<Integer> otherEvents = new ArrayList<>();

    @Subscribe
    public void onEvent(OtherEvent event) {
        otherEvents.add(event.getState());
    }

    @Before
    public void setUp() {
        watch = WatchStandIn.load().attach();
        service = HealthShots.connect(watch);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps the default bus, which outlives each test, from holding this
        // instance and delivering to it later.
        EventBus.getDefault().unregister(this);
        service.destroy();
    }

    /** A period that began 3 days ago, 5 days long, in a 28-day cycle. */
    private static MenstrualBean cycle() {
        // The start is today minus two days, so today is the period's third day. The date string
        // splits on '-' into the year, month and day fields.
        String[] start = DateUtils.addDays(DateUtils.getToday(), -2).split("-");
        MenstrualBean bean = new MenstrualBean();
        bean.setEnable(true);
        bean.setStartYear(Integer.parseInt(start[0]));
        bean.setStartMonth(Integer.parseInt(start[1]));
        bean.setStartDay(Integer.parseInt(start[2]));
        bean.setContinuousDay(5);
        bean.setCycle(28);
        bean.setMenBefRemindDay(2);
        bean.setOvuBefRemindDay(2);
        bean.setRemindHour(9);
        return bean;
    }

    /** The months marked with the period and fertile days, and today's phase. */
    @Test
    public void cycleCalendar() {
        PrefsManager.getInstance().saveMenstrual(cycle());
        FemaleHealthActivity activity = Robolectric.setupActivity(FemaleHealthActivity.class);
        await(() -> !activity.calendarAdapter.getData().isEmpty());
        int period = 0;
        int fertile = 0;
        // Types from MENSTRUAL_START to MENSTRUAL_MIDDLE count as period days, and any from
        // FERTILE_START up count as fertile. This relies on the order of those constants.
        for (CalendarDay day : activity.calendarAdapter.getData()) {
            if (day.getDayType() >= CalendarDay.MENSTRUAL_START && day.getDayType() <= CalendarDay.MENSTRUAL_MIDDLE) {
                period++;
            } else if (day.getDayType() >= CalendarDay.FERTILE_START) {
                fertile++;
            }
        }
        // With five period days per cycle, a count of at least ten means the shown months hold at
        // least two periods.
        assertTrue(period >= 10);
        assertTrue(fertile >= 20);
        String state = activity.binding.femaleHealthCalendar.binding.tvState.getText().toString();
        // The state must end in 3, the day of the period that today falls on, given a start two
        // days back.
        assertTrue(state, state.endsWith("3"));
        shot(activity, "female_health");

        // The title bar's right icon must open the settings screen, which is checked by the class
        // of the started Intent.
        activity.binding.titleBarItem.binding.imageView1.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(FemaleHealthSettingActivity.class.getName(), settings.getComponent().getClassName());
    }

    /** A longer cycle is picked; leaving the screen sends it to the watch and stores it. */
    @Test
    public void cycleSettingsGoToTheWatch() {
        PrefsManager.getInstance().saveMenstrual(cycle());
        FemaleHealthSettingActivity activity = Robolectric.setupActivity(FemaleHealthSettingActivity.class);
        activity.binding.cycleLengthView.performClick();
        SingleValueDialog picker = (SingleValueDialog) ShadowDialog.getLatestDialog();
        // Setting the wheel's position selects that item. The title's right button is OK, which
        // hands the picked value to the screen.
        picker.binding.numberPicker.setInitPosition(picker.getItems().indexOf("30"));
        picker.binding.titleBar.binding.titleRight.performClick();
        shot(activity, "cycle_settings");

        // Leaving the screen is what stores the settings and sends them. idle(1) lets the send
        // reach the watch before the checks run.
        activity.onBackPressed();
        idle(1);
        assertEquals(30, PrefsManager.getInstance().getMenstrual().getCycle());
        assertEquals(30, watch.block("menstrual")[6]);
        assertTrue(otherEvents.contains(OtherEvent.STATE_MENSTRUAL_CYCLE_CHANGE));
    }

    /** The cycle settings on first use: nothing stored; the start date and period picked reach the watch. */
    @Test
    public void firstCycleSettingsFromTheCalendar() {
        // A cycle of 0 shows that nothing is stored yet.
        assertEquals(0, PrefsManager.getInstance().getMenstrual().getCycle());
        FemaleHealthActivity calendar = Robolectric.setupActivity(FemaleHealthActivity.class);
        calendar.binding.titleBarItem.binding.imageView1.performClick();
        Intent open = shadowOf(calendar).getNextStartedActivity();
        FemaleHealthSettingActivity activity = Robolectric.buildActivity(FemaleHealthSettingActivity.class, open).setup().get();
        activity.binding.latestMenstrualView.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 here is the third month.
        date.updateDate(2025, 2, 10);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.binding.menstruationLengthView.performClick();
        SingleValueDialog picker = (SingleValueDialog) ShadowDialog.getLatestDialog();
        picker.binding.numberPicker.setInitPosition(picker.getItems().indexOf("5"));
        picker.binding.titleBar.binding.titleRight.performClick();
        shot(activity, "first_cycle_settings");

        activity.onBackPressed();
        idle(1);
        // Index 1 holds the year as its last two digits, 25. Next come the one-based month 3, day
        // 10 and period length 5. Index 6 holds cycle 30, which was never picked here and so is
        // filled in by the screen itself.
        assertArrayEquals(new int[]{25, 3, 10, 5, 3, 30}, Arrays.copyOfRange(watch.block("menstrual"), 1, 7));
        assertEquals(5, PrefsManager.getInstance().getMenstrual().getContinuousDay());
    }

    /** On a 12-hour clock, a reminder moved to PM is still PM when the picker is opened again. */
    @Test
    public void aPmReminderStaysPmWhenPickedAgain() {
        // Setting TIME_12_24 to "12" makes Android report a 12-hour clock.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "12");
        PrefsManager.getInstance().saveMenstrual(cycle());
        FemaleHealthSettingActivity activity = Robolectric.setupActivity(FemaleHealthSettingActivity.class);
        activity.binding.reminderTimeView.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Position 1 is expected to move the stored 9 o'clock reminder to PM.
        picker.binding.lvTimeView.setInitPosition(1);
        picker.binding.titleItem.binding.titleRight.performClick();
        // The picker is opened again and confirmed unchanged through the same dialog reference. If
        // it reopened on AM, the stored hour would fall back to 9 instead of 21, which is 9 + 12.
        activity.binding.reminderTimeView.performClick();
        picker.binding.titleItem.binding.titleRight.performClick();

        activity.onBackPressed();
        idle(1);
        assertEquals(21, PrefsManager.getInstance().getMenstrual().getRemindHour());
    }
}
