package com.rd.tengfei.ui.history;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.os.Looper;
import android.view.View;

import android.app.Application;
import android.content.Intent;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.rdlitepal.bean.table.BaseDataSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.nordic.BleConnectManager;
import app.notification.PrefsManager;
import app.sync.BandConnector;
import standin.watch.WatchStandIn;
import app.utils.DateUtils;

/** Test helpers of the health screens: the bound watch, rows of its data, waiting and screenshots. */
public final class HealthShots {
    /** The watch stand-in's address (stubs/data/watch/watch.json): the rows of the bound watch. */
    public static final String MAC = "C4:7C:8D:6A:01:02";

    private HealthShots() {
    }

    /** Binds the watch as the app does after a scan, so the screens read its rows. */
    public static void bindWatch() {
        BleBase watch = new BleBase();
        watch.setAddress(MAC);
        watch.setName("KS Watch");
        watch.setNordicDevice(true);
        watch.setUuidList(Collections.singletonList(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")));
        PrefsManager.getInstance().saveBindingDevice(watch);
    }

    /** A time of today ("HH:mm"). */
    public static long today(String time) {
        return DateUtils.parseDateTime(DateUtils.getToday() + " " + time + ":00");
    }

    public static void save(BaseDataSupport... rows) {
        for (BaseDataSupport row : rows) {
            row.saveToDate();
        }
    }

    /** Idles the main looper until the background loads have reached the screen. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue("screen did not get its data", done.getAsBoolean());
    }

    /** Lays the screen out at phone size and writes it to target/screenshots/&lt;name&gt;.png. */
    public static void shot(Activity activity, String name) {
        View decor = activity.getWindow().getDecorView();
        shadowIdle();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a day ("yyyy-MM-dd", of the month shown or the days of the month before in its first
     * row) on a calendar card, as a finger on the month grid would.
     */
    public static void tapDay(View calendarView, String date) {
        View month = shownMonth(calendarView);
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.setTimeInMillis(DateUtils.parseDate(DateUtils.getToday()));
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        first.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - first.get(java.util.Calendar.DAY_OF_WEEK));
        int index = (int) Math.round((DateUtils.parseDate(date) - first.getTimeInMillis()) / 86400000.0);
        float x = (index % 7 + 0.5f) * month.getWidth() / 7f;
        float y = (index / 7 + 0.5f) * month.getHeight() / 6f;
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowIdle();
    }

    private static View shownMonth(View view) {
        if (view instanceof com.haibin.calendarview.MonthView && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownMonth(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Binds the watch stand-in, starts the device service as the app does and lets it connect
     * and sync the watch's history. Destroy the returned service after the test.
     */
    public static ServiceController<BluetoothLeService> connect(WatchStandIn watch) {
        BleConnectManager.instance = null;
        bindWatch();
        Application app = RuntimeEnvironment.getApplication();
        BandConnector.connect(app);
        Intent started = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
        ServiceController<BluetoothLeService> service =
                Robolectric.buildService(BluetoothLeService.class, started).create().startCommand(0, 1);
        idle(60);
        return service;
    }

    public static void idle(int seconds) {
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
