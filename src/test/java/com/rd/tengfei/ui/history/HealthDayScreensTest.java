package com.rd.tengfei.ui.history;

import static com.rd.tengfei.ui.history.HealthShots.MAC;
import static com.rd.tengfei.ui.history.HealthShots.await;
import static com.rd.tengfei.ui.history.HealthShots.save;
import static com.rd.tengfei.ui.history.HealthShots.shot;
import static com.rd.tengfei.ui.history.HealthShots.today;
import static org.junit.Assert.assertEquals;

import com.rd.rdlitepal.bean.table.HeartRateBean;

import org.junit.Before;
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
        HealthShots.bindWatch();
    }

    private static HeartRateBean heartRate(String time, int bpm) {
        HeartRateBean bean = new HeartRateBean();
        bean.setAddress(MAC);
        bean.setWatchDate(today(time));
        bean.setWatchHeartRate(bpm);
        return bean;
    }

    /** H7: the day's heart rates, newest first, with their zones and the chart. */
    @Test
    public void heartRateOfTheDay() {
        save(heartRate("08:00", 72), heartRate("12:00", 95), heartRate("18:00", 130), heartRate("19:00", 0));
        HeartRateActivity activity = Robolectric.setupActivity(HeartRateActivity.class);
        await(() -> activity.heartRateAdapter.getItemCount() == 3);
        assertEquals(130, activity.heartRateAdapter.records.get(0).getWatchHeartRate());
        assertEquals(3, activity.heartRateChartHelper.chartData.getLines().get(0).getValues().size());
        shot(activity, "h7_heart_rate");
    }
}
