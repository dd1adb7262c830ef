/*
 * Static helpers that Robolectric tests call to drive the app. Some advance the main looper's
 * clock, and others mix short real sleeps with looper idling so that background threads can post
 * their results back. They grant permissions directly or by answering the app's permission screen,
 * and they pull started intents off the application's shadow. They also feed GPS fixes to the
 * location manager, bind and connect a WatchStandIn through BluetoothLeService, log in against an
 * HttpServerStandIn, and write drawn views to PNG files. The helpers that read started intents
 * remove them from the shadow's queue, so a later call only sees what is left.
 */
package com.rd.tengfei.ui.sport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.main.BluetoothLeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.config.FilterHelper;
import app.nordic.BleConnectManager;
import app.notification.PrefsManager;
import app.sync.BandConnector;
import standin.watch.WatchStandIn;

/** What the sport, dial and NFC job tests share: time, locations, the watch, screenshots. */
public final class SportTestSupport {
    /**
     * Private because the class holds only static helpers and is not meant to be instantiated.
     */
    private SportTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Moves the main looper's clock forward by the given seconds and runs every task due in that
     * window, without waiting on real threads as settle does.
     */
    public static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets the app's background tasks finish and their results reach the main thread. */
    public static void settle() {
        // Twenty rounds of a 25 ms real sleep followed by a main-looper idle give worker threads
        // about 500 ms of wall time to post back. The looper's clock is not advanced, so delayed
        // main-thread tasks stay pending.
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than dropping it; the loop still goes on
                // idling the looper.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Grants fine, coarse and background location plus activity recognition straight on the
     * application shadow, with no permission screen involved.
     */
    public static void grantLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
    }

    /** Answers the app's permission screen (core's MyPermissionActivity) as a user granting all. */
    public static void grantThroughPermissionScreen(Activity host) {
        // Expects the host's next started activity to be the permission screen's request, and
        // builds that activity from it with setup() so that its create-start-resume path runs as
        // after a real launch.
        Intent request = shadowOf(host).getNextStartedActivity();
        com.rd.baeslibrary.permission.MyPermissionActivity screen =
                Robolectric.buildActivity(com.rd.baeslibrary.permission.MyPermissionActivity.class, request).setup().get();
        // If the screen first shows an explanation dialog, its button with the app_sure text is
        // clicked through the click helper before any system prompt is answered.
        android.app.Dialog explain = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (explain != null && explain.isShowing()) {
            click(explain.getWindow().getDecorView(), screen.getString(com.rd.kingstar.fit.R.string.app_sure));
        }
        // Each round the screen asks, the system's prompt is answered "allow", as a user would.
        for (int i = 0; i < 5 && !screen.isFinishing(); i++) {
            // Each system prompt is read from the application's started-activity queue; when none
            // is left the loop ends even if the screen is still open.
            Intent prompt = shadowOf(app()).getNextStartedActivity();
            if (prompt == null) break;
            String[] names = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            shadowOf(app()).grantPermissions(names);
            // The reply repeats the requested names with a zero-filled int array of the same
            // length, and zero is PackageManager.PERMISSION_GRANTED, so every entry reads as
            // granted.
            Intent answer = new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
            shadowOf(screen).receiveResult(prompt, Activity.RESULT_OK, answer);
        }
    }

    /** The next screen the app started that is of this class (the system's permission prompts are passed over). */
    public static Intent nextStarted(Class<?> screen) {
        Intent intent;
        // Drains the application's started-activity queue and drops any intent that has no
        // component or names another class, so skipped intents are gone for later calls. An empty
        // queue fails the test with an AssertionError.
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) return intent;
        }
        throw new AssertionError("not started: " + screen.getName());
    }

    /** The next intent the app started with this action. */
    public static Intent nextStartedAction(String action) {
        Intent intent;
        // Same draining as nextStarted but matched on the action; intents with a null action are
        // passed over, because equals is called on the wanted action.
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) return intent;
        }
        throw new AssertionError("not started: " + action);
    }

    /** Clicks the view under root that shows this text. */
    public static boolean click(View root, String text) {
        // Depth-first search where a TextView whose characters equal the text is clicked and
        // performClick's result returned; contentEquals compares against the CharSequence, so
        // styled text matches by its characters.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The first child subtree that reports a click ends the search; a match whose
                // performClick returns false lets later siblings be tried.
                if (click(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A GPS fix, as the phone's location service delivers it now. */
    public static void fix(double latitude, double longitude, long time) {
        // A GPS-provider fix with 5 m accuracy; the wall-clock time comes from the caller, while
        // the elapsed-realtime stamp is taken from the current clock.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(time);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // simulateLocation gives the fix to the shadow LocationManager, which records it and
        // passes it to registered listeners.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** The watch in range and bound, connected through the device service as the app starts it. */
    public static WatchStandIn connectWatch() {
        // Clears the BleConnectManager singleton field so that this connection does not reuse a
        // manager left by an earlier test.
        BleConnectManager.instance = null;
        WatchStandIn watch = WatchStandIn.load().attach();
        // The binding record copies the watch's name and MAC, marks it as a Nordic device and
        // lists FilterHelper.SERVICE_UUID. It is saved through PrefsManager before
        // BandConnector.connect is called, so the bound device is in place first.
        BleBase base = new BleBase();
        base.setName(watch.getName());
        base.setAddress(watch.getMac());
        base.setNordicDevice(true);
        base.setUuidList(new ArrayList<>(Collections.singletonList(FilterHelper.SERVICE_UUID)));
        PrefsManager.getInstance().saveBindingDevice(base);
        BandConnector.connect(app());
        // Robolectric records service starts without running them, so the intent that connect
        // started is taken from the queue and used to build BluetoothLeService directly.
        Intent started = shadowOf(app()).getNextStartedService();
        ServiceController<BluetoothLeService> service = Robolectric.buildService(BluetoothLeService.class, started);
        // Runs create and then onStartCommand with flags 0 and start id 1, followed by 60 seconds
        // of looper time for the connection's scheduled steps.
        service.create().startCommand(0, 1);
        idle(60);
        return watch;
    }

    /** The HTTP stand-in, the app pointed at it, and the demo user logged in (its session token in the app's headers). */
    public static standin.http.HttpServerStandIn serverWithLogin() {
        try {
            // ServerConfig is pointed at the server's base URL before the login request is built,
            // so that request goes to it.
            standin.http.HttpServerStandIn server = standin.http.HttpServerStandIn.start();
            config.ServerConfig.setBaseUrl(server.getBaseUrl());
            com.rd.rdhttp.bean.http.user.UserLoginReq login = new com.rd.rdhttp.bean.http.user.UserLoginReq();
            login.setUserName("demo@example.com");
            // The request carries the result of Md5Utils.md5WithMask on the plain password, not
            // the password itself.
            login.setUserPwd(app.utils.Md5Utils.md5WithMask("demo1234"));
            // One-element array so that the anonymous callback can hand the token back to this
            // method.
            final String[] token = new String[1];
            new app.repository.AccountRepository().login(login, new app.http.HttpCallback<com.rd.rdhttp.bean.Response<com.rd.rdhttp.bean.other.UserLoginData>>() {
                @Override
                public void onSuccess(com.rd.rdhttp.bean.Response<com.rd.rdhttp.bean.other.UserLoginData> data) {
                    token[0] = data.getData().getToken();
                }
            });
            // Up to 200 settle rounds, each about 500 ms of real time, run until onSuccess has set
            // the token; if it never does, token[0] stays null and that null is still recorded.
            for (int i = 0; i < 200 && token[0] == null; i++) settle();
            com.rd.tengfei.application.RDApplication.getInstance().recordEvent("token", token[0]);
            return server;
        } catch (IOException e) {
            // An IOException from starting the server fails the test as an AssertionError, which
            // keeps the method free of checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper and the app's worker threads until the condition holds (at most ~10 s). */
    public static void until(java.util.function.BooleanSupplier condition) {
        // The condition is checked before every round, and each round sleeps 25 ms of real time
        // and moves the looper 200 ms, so 400 rounds come to about 10 s real and 80 s of looper
        // time. Reaching the limit returns quietly, so callers must still assert the condition
        // themselves.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** The text of the last toast the app showed (its toasts have their own view). */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Null when no toast has been shown; a toast without a view passes null to texts, which
        // also gives null.
        return toast == null ? null : texts(toast.getView());
    }

    private static String texts(View view) {
        // Gives the first TextView's text, depth-first; inside a group an empty TextView is passed
        // over for the next non-empty one, but a bare TextView root returns its text even when
        // empty.
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText().toString();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = texts(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null && !text.isEmpty()) return text;
            }
        }
        return null;
    }

    /** The screen as drawn, to target/screenshots/name.png. */
    public static void png(Activity activity, String name) {
        png(activity.getWindow().getDecorView(), name);
    }

    public static void png(View decor, String name) {
        // The bitmap takes the view's current laid-out size; a view not yet measured has zero
        // width or height, which Bitmap.createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        png(bitmap, name);
    }

    public static void png(Bitmap bitmap, String name) {
        // The path is relative to the working directory, and mkdirs creates target/screenshots
        // when it is missing. PNG is lossless, so the quality value 100 has no effect.
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
