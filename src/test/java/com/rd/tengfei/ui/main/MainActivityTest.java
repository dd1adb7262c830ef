package com.rd.tengfei.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.SyncDataEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.dialog.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.io.FileOutputStream;
import java.time.Duration;

import config.ServerConfig;
import standin.http.HttpServerStandIn;

/** The main shell (tabs, sync and connect feedback, Back) and the version check at start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * One of the tests replaces this with a server on other data; stopServer stops whichever one
     * is current.
     */
    private HttpServerStandIn server;

    @Before
    public void startServer() throws Exception {
        server = HttpServerStandIn.start();
        ServerConfig.setBaseUrl(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        // the app-wide dialog queue waits for a dialog that is still up
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        server.stop();
    }

    /** Lets the main looper run until the condition holds (HTTP answers come from another thread). */
    static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds of 50 ms, about 15 s: the sleep gives the HTTP thread time to answer,
        // then idling runs what it posted; the assertion fails if the condition never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Walks the tree depth first and joins the text of every TextView, one per line; any other
     * view that is not a group adds nothing.
     */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    public static void screenshot(View view, String name) throws Exception {
        // Draws at the view's current laid-out size, so the view must already have been measured
        // and laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }

    @Test
    public void threeTabsSwitchOnTapAndBackTwiceGoesToTheHomeScreen() throws Exception {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            // Three pages: home at 0, device at 1, me at 2.
            assertEquals(3, activity.binding.viewPager.getAdapter().getItemCount());
            assertEquals(0, activity.binding.viewPager.getCurrentItem());

            screenshot(activity.getWindow().getDecorView(), "main_home_tab");
            activity.findViewById(R.id.tab_me).performClick();
            assertEquals(2, activity.binding.viewPager.getCurrentItem());
            activity.findViewById(R.id.tab_device).performClick();
            assertEquals(1, activity.binding.viewPager.getCurrentItem());

            // The first Back only shows the quit_app toast; the second starts a HOME intent and
            // the activity is not finished.
            activity.onBackPressed();
            assertEquals(activity.getString(R.string.quit_app), texts(ShadowToast.getLatestToast().getView()).trim());
            activity.onBackPressed();
            Intent home = shadowOf(activity).getNextStartedActivity();
            assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void syncProgressShowsAndEndsAndAnUnfinishedFirmwareUpdateAsksToGoOn() throws Exception {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            // A connect event with state 2, a Nordic device and a platform is posted before the
            // sync events.
            BleBase watch = new BleBase();
            watch.setAddress("C0:11:22:33:44:55");
            watch.setNordicDevice(true);
            BleStatus status = new BleStatus();
            status.setState(2);
            ChangesDeviceEvent connected = new ChangesDeviceEvent(watch, status);
            connected.setDevicePlatform(new DevicePlatform());
            EventUtils.post(connected);

            // The 40 of this event shows in the sync dialog as "40%".
            EventUtils.post(new SyncDataEvent(0, 1, 40));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.syncDialog.isShowing());
            assertTrue(texts(activity.syncDialog.getWindow().getDecorView()).contains("40%"));

            // The event with 100 closes the dialog and shows the success toast.
            EventUtils.post(new SyncDataEvent(1, 1, 100));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.syncDialog.isShowing());
            assertEquals(activity.getString(R.string.userdata_synchronize_success),
                    texts(ShadowToast.getLatestToast().getView()).trim());

            // An unfinished firmware update opens the firmware dialog.
            EventUtils.post(new OtherEvent(OtherEvent.STATE_FIRMWARE_NOT_COMPLETE));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.firmwareDialog.isShowing());
        }
    }

    @Test
    public void aNewerAppVersionOnTheServerIsOffered() throws Exception {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            // The version check runs at start; the wait ends once a ConfirmDialog is the latest
            // dialog.
            idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(offer.isShowing());
            assertTrue(texts(offer.getWindow().getDecorView()).contains(controller.get().getString(R.string.app_version_update)));
            assertNotNull(server.getLog().stream().filter(l -> l.contains("/api/version/open/checkApp")).findFirst().orElse(null));
        }
    }

    @Test
    public void aForcedUpdateCannotBeDismissedAndItsConfirmationExits() throws Exception {
        // A temporary data folder keeps the stub users and declares version 9.0.0 with
        // forceUpgrade 2.
        File data = java.nio.file.Files.createTempDirectory("forced").toFile();
        java.nio.file.Files.copy(new File("stubs/data/http/users.json").toPath(), new File(data, "users.json").toPath());
        java.nio.file.Files.write(new File(data, "app_version.json").toPath(),
                "{\"version\": \"9.0.0\", \"isZip\": 0, \"forceUpgrade\": 2}".getBytes(StandardCharsets.UTF_8));
        // The server is restarted on that folder and its new base URL set before the activity
        // starts.
        server.stop();
        server = HttpServerStandIn.start(data);
        ServerConfig.setBaseUrl(server.getBaseUrl());
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
            Dialog forced = ShadowDialog.getLatestDialog();
            // The forced offer cannot be cancelled, and confirming it finishes the activity.
            assertFalse(shadowOf(forced).isCancelable());
            forced.findViewById(R.id.tv_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(controller.get().isFinishing());
        }
    }
}
