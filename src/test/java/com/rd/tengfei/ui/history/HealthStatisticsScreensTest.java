/*
 * Robolectric tests of the statistics screens: each saves several days of rows for the bound
 * watch, opens a day screen, taps its title icon and builds the screen that starts from the
 * captured intent. The first fragment of that screen is taken as the week tab, its binding is read
 * once the totals appear, and the totals, averages and chart are checked before a screenshot. The
 * expected numbers are worked out from the saved rows, and the averages divide by the seven days
 * of the week, not by the days that have data.
 */
package com.rd.tengfei.ui.history;

import static com.rd.tengfei.ui.history.HealthShots.MAC;
import static com.rd.tengfei.ui.history.HealthShots.await;
import static com.rd.tengfei.ui.history.HealthShots.save;
import static com.rd.tengfei.ui.history.HealthShots.shot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.bean.table.SleepBean;
import com.rd.rdlitepal.bean.table.StepPartBean;
import com.rd.tengfei.ui.history.breathe.BreatheActivity;
import com.rd.tengfei.ui.history.sleep.SleepActivity;
import com.rd.tengfei.ui.history.step.StepPartActivity;
import com.rd.tengfei.view.item.HistoryDataItem;
import com.rd.tengfei.view.item.TitleBarItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.binding.MoreBreathePartBinding;
import app.binding.MoreSleepBinding2;
import app.binding.MoreStepPartBinding;
import app.history.PeriodTabFragment;
import app.notification.PrefsManager;
import app.utils.DateUtils;
import stepui.BaseStepFragment;

/** The statistics screens opened from the day screens' "more" icon: the week tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class HealthStatisticsScreensTest {
    /**
     * Taken once per test instance, so every offset in a test counts from the same day.
     */
    private final String today = DateUtils.getToday();

    @Before
    public void setUp() {
        HealthShots.bindWatch();
    }

    /**
     * Returns the date offset days from today, with negative offsets for past days.
     */
    private String day(int offset) {
        return DateUtils.addDays(today, offset);
    }

    /** Taps the title's icon of a day screen and opens the screen it starts. */
    private static <T extends FragmentActivity> T openMore(Activity day, Class<T> more) {
        // Clicks the title's icon, checks that the started intent targets the expected screen,
        // then builds that screen with the same intent so its extras reach it.
        TitleBarItem title = day.findViewById(com.rd.kingstar.fit.R.id.title_bar_item);
        title.binding.imageView1.performClick();
        Intent next = shadowOf(day).getNextStartedActivity();
        assertEquals(more.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(more, next).setup().get();
    }

    /**
     * Takes the first fragment the manager holds, which the tests treat as the week tab.
     */
    private static Fragment firstTab(FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static String text(HistoryDataItem item) {
        return item.binding.dataText.getText().toString();
    }

    /** The week's steps: total, daily average, share of the goal, distance. */
    @Test
    public void stepStatisticsOfTheWeek() {
        // A goal of 5000 steps is stored first, so the share of the goal below is taken against
        // it.
        UserBean user = PrefsManager.getInstance().getUser();
        user.setStep_goal(5000);
        PrefsManager.getInstance().saveUserBean(user);
        for (int i = -6; i <= 0; i++) {
            StepPartBean part = new StepPartBean();
            part.setAddress(MAC);
            part.setWatchDate(DateUtils.parseDateTime(day(i) + " 09:00:00"));
            // Steps go from 3000 on day -6 to 3600 today; 7 × 3000 + 100 × (0 + 1 + … + 6) =
            // 23100.
            part.setWatchStep(3000 + 100 * (i + 6));
            part.setWatchDistance(2000);
            save(part);
        }
        StepPartActivity day = Robolectric.setupActivity(StepPartActivity.class);
        FragmentActivity activity = openMore(day, com.rd.tengfei.ui.history.step.MoreStepPartActivity.class);
        MoreStepPartBinding tab = (MoreStepPartBinding) ((BaseStepFragment) firstTab(activity)).binding;
        // The wait skips both an empty total and one starting with "-", which may show before the
        // load ends.
        await(() -> !"".equals(text(tab.totalSteps)) && !text(tab.totalSteps).startsWith("-"));
        assertEquals("23100", text(tab.totalSteps));
        // 23100 / 7 = 3300 per day, and 3300 / 5000 = 66 %.
        assertEquals("3300", text(tab.averageSteps));
        assertEquals("66", text(tab.goal));
        // 7 rows of 2000 give 14000, shown as "14.00", a thousandth of the stored sum.
        assertEquals("14.00", text(tab.totalDistance));
        // The chart holds one column for each of the 7 days.
        assertEquals(7, tab.moreNumberColumnarChart.items.size());
        shot(activity, "step_statistics");
    }

    /** The week's sleep: total, nightly average, deep and light. */
    @Test
    public void sleepStatisticsOfTheWeek() {
        // Three nights, each with 2 h of mode 1 (23:00–01:00) and 3 h of mode 2 (01:00–04:00),
        // closed by a mode 0 row.
        for (int i = -2; i <= 0; i++) {
            Object[][] night = {{day(i - 1) + " 23:00:00", 1}, {day(i) + " 01:00:00", 2}, {day(i) + " 04:00:00", 0}};
            for (Object[] row : night) {
                SleepBean bean = new SleepBean();
                bean.setAddress(MAC);
                bean.setWatchDate(DateUtils.parseDateTime((String) row[0]));
                bean.setWatchSleepMode((Integer) row[1]);
                save(bean);
            }
        }
        SleepActivity day = Robolectric.setupActivity(SleepActivity.class);
        FragmentActivity activity = openMore(day, com.rd.tengfei.ui.history.sleep.MoreSleepActivity.class);
        @SuppressWarnings("unchecked")
        MoreSleepBinding2 tab = ((PeriodTabFragment<?, MoreSleepBinding2>) firstTab(activity)).binding;
        // 3 × (2 h + 3 h) = 15 h in total.
        await(() -> "15H00M".equals(text(tab.totalDuration)));
        // 900 min / 7 days = 128.57, shown truncated as 128 min, 02H08M.
        assertEquals("02H08M", text(tab.averageSleep));
        // Deep sleep is 3 × 3 h of mode 2, light sleep is 3 × 2 h of mode 1.
        assertEquals("09H00M", text(tab.deepSleep));
        assertEquals("06H00M", text(tab.lightSleep));
        shot(activity, "sleep_statistics");
    }

    /** The week's breathe training: total and daily average in seconds. */
    @Test
    public void breatheStatisticsOfTheWeek() {
        // Two rows of 70 s, yesterday and today, each dated at the start of its day.
        for (int i = -1; i <= 0; i++) {
            BreatheBean bean = new BreatheBean();
            bean.setAddress(MAC);
            bean.setWatchDate(DateUtils.parseDate(day(i)));
            bean.setBreatheTime(70);
            save(bean);
        }
        BreatheActivity day = Robolectric.setupActivity(BreatheActivity.class);
        FragmentActivity activity = openMore(day, com.rd.tengfei.ui.history.breathe.BreathePartActivity.class);
        @SuppressWarnings("unchecked")
        MoreBreathePartBinding tab = ((PeriodTabFragment<?, MoreBreathePartBinding>) firstTab(activity)).binding;
        await(() -> "140".equals(text(tab.totalTime)));
        // 140 s / 7 days = 20 s per day.
        assertEquals("20", text(tab.averageTime));
        // The chart's scale is 70, so its half line, 35, is labelled in minutes.
        List<String> labels = new ArrayList<>();
        // The chart draws onto a canvas that records each label passed to drawText instead of
        // painting it.
        tab.moreTimeColumnarChart.draw(new Canvas(Bitmap.createBitmap(360, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String label, float x, float y, Paint paint) {
                labels.add(label);
            }
        });
        assertTrue(labels.toString(), labels.containsAll(List.of("1h", "35m")));
        shot(activity, "breathe_statistics");
    }
}
