/*
 * Drives the ECG screens against a watch connected through the Bluetooth service, with its history
 * synced before each test. The live test feeds frames of samples, then checks the saved record and
 * the report it opens. The history test picks yesterday in the calendar and opens that record's
 * report. Both tests reach EcgReportActivity by replaying the Intent that the previous screen
 * started.
 */
package com.rd.tengfei.ui.ecg;

import static com.rd.tengfei.ui.history.HealthShots.MAC;
import static com.rd.tengfei.ui.history.HealthShots.await;
import static com.rd.tengfei.ui.history.HealthShots.idle;
import static com.rd.tengfei.ui.history.HealthShots.shot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdlitepal.db.WatchEcgDB;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.history.HealthShots;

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

import java.util.List;

import app.utils.DateUtils;
import standin.watch.WatchStandIn;

/** ECG: a live measurement with the watch, the records of a day and the report of one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class EcgScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WatchStandIn watch;
    private ServiceController<BluetoothLeService> service;

    /** The bound watch connected through the device service and its history synced. */
    @Before
    public void setUp() {
        watch = WatchStandIn.load().attach();
        service = HealthShots.connect(watch);
        // Both tests depend on the synced history; the history test needs yesterday's record,
        // which came from the watch.
        assertTrue(((RDApplication) app).isSynced());
    }

    @After
    public void tearDown() {
        // Each test builds its own service in setUp, so that service is ended here.
        service.destroy();
    }

    /** The watch measures while the screen draws the wave; the record is saved, its report in mm/s. */
    @Test
    public void liveMeasurementIsDrawnAndSaved() {
        EcgActivity activity = Robolectric.setupActivity(EcgActivity.class);
        idle(1);
        // Opening the screen must have sent the watch a "wear" block whose first value is 1.
        assertEquals(1, watch.block("wear")[0]);
        watch.pushBlock("ecgInfo");
        watch.push(4, 16, 1);
        idle(1);
        for (int chunk = 0; chunk < 10; chunk++) {
            // Each frame holds 103 values. Index 1 is the sample count 50, followed by 50 samples
            // of two bytes each and one trailing value.
            int[] frame = new int[2 + 2 * 50 + 1];
            frame[1] = 50;
            for (int i = 0; i < 50; i++) {
                int sample = (int) (300 * Math.sin((chunk * 50 + i) / 8.0));
                // Samples follow 300·sin(n/8) and are split high byte first, with negatives kept
                // as two's complement. So -300 (0xFED4) becomes 0xFE, 0xD4, and 300 (0x012C)
                // becomes 0x01, 0x2C.
                frame[2 + 2 * i] = (sample >> 8) & 0xFF;
                frame[3 + 2 * i] = sample & 0xFF;
            }
            // The trailing value cycles 70, 71, 72 over the ten chunks, which averages 70.9. The
            // saved record's average is expected to be 70.
            frame[frame.length - 1] = 70 + chunk % 3;
            watch.push(10, 18, frame);
            idle(1);
        }
        watch.push(4, 16, 0);
        idle(1);
        assertEquals(View.VISIBLE, activity.binding.bottomLayout.getVisibility());
        List<EcgBean> saved = WatchEcgDB.getDayEcgList(MAC, DateUtils.getToday());
        assertEquals(1, saved.size());
        assertEquals(70, saved.get(0).getAvgHr());
        shot(activity, "ecg_live");

        activity.findViewById(com.rd.kingstar.fit.R.id.tv_finish).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        // The report to open is keyed by the record's watch date, passed as a string in the
        // KEY_DATA extra.
        assertEquals(String.valueOf(saved.get(0).getWatchDate()), report.getStringExtra("KEY_DATA"));
        EcgReportActivity shown = Robolectric.buildActivity(EcgReportActivity.class, report).setup().get();
        await(() -> shown.binding.lrEcg.getChildCount() > 0);
        assertEquals("25", shown.binding.titleBinding.tvSpeed.getText().toString());
    }

    /** Yesterday's record from the watch in the list, and its report. */
    @Test
    public void historyOfADayAndTheReport() {
        EcgHistoryActivity history = Robolectric.setupActivity(EcgHistoryActivity.class);
        String yesterday = DateUtils.addDays(DateUtils.getToday(), -1);
        HealthShots.tapDay(history.binding.calendarView, yesterday);
        await(() -> history.adapter.getItemCount() == 1);
        shot(history, "ecg_history");

        // RecyclerView creates no child views until it is measured and laid out, so without this
        // step getChildAt(0) would return null.
        history.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        history.binding.recyclerView.layout(0, 0, 720, 800);
        history.binding.recyclerView.getChildAt(0).performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertNotNull(open);
        EcgReportActivity report = Robolectric.buildActivity(EcgReportActivity.class, open).setup().get();
        // The report for this record is expected to lay out exactly seven child views in lrEcg.
        await(() -> report.binding.lrEcg.getChildCount() == 7);
        EcgBean record = WatchEcgDB.getDayEcgList(MAC, yesterday).get(0);
        // The heart figure shown must equal, as text, the average stored with yesterday's record.
        assertEquals(String.valueOf(record.getAvgHr()), report.binding.bottomBinding.tvHeart.getText().toString());
        shot(report, "ecg_report");
    }
}
