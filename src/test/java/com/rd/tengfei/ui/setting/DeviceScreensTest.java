package com.rd.tengfei.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.hardware.Camera;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.tengfei.dialog.SingleValueDialog;
import com.rd.tengfei.ui.firmware.RuFirmwareUpdateActivity;
import com.rd.tengfei.ui.main.MainActivity;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.MainDeviceBinding;
import app.config.FilterHelper;
import app.device.DeviceEventHandler;
import app.device2.MainDeviceFragment;
import app.nordic.BleConnectManager;
import ble.scan.BleSearcher;
import app.notification.PrefsManager;
import app.sync.BandConnector;
import config.ServerConfig;
import standin.http.HttpServerStandIn;
import standin.watch.WatchStandIn;
import utils.BluetoothStateManager;

/**
 * The device screens' jobs, run as the app runs them (RDApplication, the device service started
 * by the screens) with the watch stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WatchStandIn watch;
    private ServiceController<BluetoothLeService> service;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        // Process singletons: a test starts from fresh ones, as a new process would.
        BleConnectManager.instance = null;
        BleSearcher.instance = null;
        // Screens of earlier tests left in the Bluetooth state receiver keep it registered on their
        // application, which never hears this test's Bluetooth switches.
        BluetoothStateManager.getInstance().listeners.clear();
        BluetoothStateManager.getInstance().registeredOn = null;
        watch = WatchStandIn.load().attach();
    }

    @After
    public void tearDown() {
        // The screens a test opened close, as the system closes finished ones.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
        // The application's event handler is a process singleton: the next test's application
        // makes its own, as a new process would.
        EventBus.getDefault().unregister(DeviceEventHandler.instance);
        DeviceEventHandler.instance = null;
    }

    private <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller;
    }

    /** Runs the main looper for the given time, delivering the service starts the app asked for. */
    private void run(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                if (new ComponentName(app, BluetoothLeService.class).equals(started.getComponent())) {
                    if (service == null) {
                        service = Robolectric.buildService(BluetoothLeService.class, started).create();
                    }
                    service.withIntent(started).startCommand(0, 1);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The HTTP stand-in answers on its own threads, in real time.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The watch advertising, tapped in the scan list. */
    private SearchDeviceActivity bindFromTheScanList() {
        ActivityController<SearchDeviceActivity> screen = open(SearchDeviceActivity.class, null);
        run(2);
        watch.advertise();
        run(1);
        RecyclerView list = screen.get().binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        run(10);
        return screen.get();
    }

    /** The watch advertising shows in the list; tapping it binds it and the screen closes. */
    @Test
    public void bindAWatchFromTheScanList() {
        SearchDeviceActivity screen = bindFromTheScanList();
        assertTrue(watch.isLinked());
        assertEquals(watch.getMac(), PrefsManager.getInstance().getBindingDevice().getAddress());
        assertTrue(screen.isFinishing());
    }

    /** The watch bound before, as after an earlier bind from the scan list. */
    private void bindWatch() {
        BleBase base = new BleBase();
        base.setName(watch.getName());
        base.setAddress(watch.getMac());
        base.setNordicDevice(true);
        base.setUuidList(new ArrayList<>(Collections.singletonList(FilterHelper.SERVICE_UUID)));
        PrefsManager.getInstance().saveBindingDevice(base);
    }

    /** The main screen on its device tab, the bound watch connected and synced (as after StartActivity). */
    /** Points the app at the server, taps the device tab's firmware item and returns the screen it starts. */
    private Intent firmwareUpdateFrom(HttpServerStandIn server) {
        ServerConfig.setBaseUrl(server.getBaseUrl());
        deviceTab().binding.firmwareUpgradeItem.performClick();
        run(2);
        return shadowOf(app).getNextStartedActivity();
    }

    private MainDeviceFragment deviceTab() {
        bindWatch();
        BandConnector.connect(app);
        ActivityController<MainActivity> main = open(MainActivity.class, null);
        main.get().findViewById(R.id.tab_device).performClick();
        run(40);
        return main.get().pagerAdapter.getDeviceFragment();
    }

    /** The device tab shows the watch, its battery and its items; find the watch makes it vibrate. */
    @Test
    public void theDeviceTabShowsAndDrivesTheWatch() {
        MainDeviceFragment tab = deviceTab();
        MainDeviceBinding view = tab.binding;
        assertEquals("80%", view.devTitle.deviceView.binding.batteryView.binding.tvBattery.getText().toString());
        assertEquals("MAC:" + watch.getMac(), view.devTitle.deviceView.binding.macText.getText().toString());
        assertEquals(View.VISIBLE, view.weatherItem.getVisibility());
        view.findDeviceItem.performClick();
        run(1);
        assertEquals(1, watch.getVibrations());
    }

    /** After a bind from the scan list the screen-on time picker offers the watch's times; the one picked reaches it. */
    @Test
    public void screenOnTimeFromTheWatchsChoices() {
        bindFromTheScanList();
        MainActivity main = open(MainActivity.class, null).get();
        main.findViewById(R.id.tab_device).performClick();
        run(1);
        MainDeviceFragment tab = main.pagerAdapter.getDeviceFragment();
        tab.binding.brightTimeItem.performClick();
        SingleValueDialog picker = (SingleValueDialog) ShadowDialog.getLatestDialog();
        assertEquals(List.of("5 s", "10 s", "15 s", "20 s", "30 s"), picker.getItems());
        picker.setValue("15 s");
        picker.binding.titleBar.binding.titleRight.performClick();
        run(1);
        assertEquals(15, watch.block("phone")[2]);
    }

    /** Bluetooth switched off and on again, the bound watch links again by itself. */
    @Test
    public void theWatchLinksAgainAfterBluetoothComesBack() {
        MainDeviceFragment tab = deviceTab();
        switchBluetooth(false);
        run(5);
        assertEquals(app.getString(R.string.disconnected), tab.binding.devTitle.deviceView.binding.nameStatusView.statusText);
        switchBluetooth(true);
        run(40);
        assertTrue(watch.isLinked());
        assertEquals(app.getString(R.string.connected), tab.binding.devTitle.deviceView.binding.nameStatusView.statusText);
    }

    /** The phone's Bluetooth switched in its settings: the link goes with it, and the system tells the apps. */
    private void switchBluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        if (!on) {
            watch.dropLink();
        }
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
    }

    /** Unbinding from the device tab tells the watch, forgets it and opens the guide to Bluetooth settings. */
    @Test
    public void unbindTheWatch() {
        // A watch the user also paired in the phone's Bluetooth settings.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watch.getMac())).setCreatedBond(true);
        MainDeviceFragment tab = deviceTab();
        tab.binding.devTitle.deviceView.binding.buttonText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        run(3);
        assertTrue(watch.isUnbound());
        assertEquals(null, PrefsManager.getInstance().getBindingDevice());
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(UnboundDeviceActivity.class.getName(), guide.getComponent().getClassName());
        UnboundDeviceActivity screen = open(UnboundDeviceActivity.class, guide).get();
        screen.binding.btnGotoSet.performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());
    }

    /** The firmware item finds the newer firmware, the update screen downloads it and sends it through DFU. */
    @Test
    public void updateTheFirmware() throws Exception {
        HttpServerStandIn server = HttpServerStandIn.start();
        try {
            Intent update = firmwareUpdateFrom(server);
            assertEquals(RuFirmwareUpdateActivity.class.getName(), update.getComponent().getClassName());
            ActivityController<RuFirmwareUpdateActivity> screen = open(RuFirmwareUpdateActivity.class, update);
            assertEquals("New version V1.0.1 (2026-12-01)", screen.get().binding.firmwareNewVersion.getText().toString());
            run(5);
            assertEquals("100%", screen.get().binding.firmwareProgress.getText().toString());
            assertEquals(app.getString(R.string.firmware_upgrade_success), 
                    ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString());
            assertTrue(screen.get().isFinishing());
            // Both images of the firmware file went to the watch.
            assertEquals(2, GattDfuAdapter.getDeviceImages(watch.getMac()).size());
        } finally {
            server.stop();
        }
    }

    /** A firmware file that the server answers with an error ends the update with the failure message. */
    @Test
    public void aFirmwareDownloadTheServerRefusesEnds() throws Exception {
        HttpServerStandIn server = HttpServerStandIn.start();
        try {
            Intent update = firmwareUpdateFrom(server);
            update.putExtra("FM_DOWNLOAD_PATH", server.getBaseUrl() + "/files/firmware/KS01_V1.0.2_20261231.zip");
            ActivityController<RuFirmwareUpdateActivity> screen = open(RuFirmwareUpdateActivity.class, update);
            run(5);
            assertTrue(screen.get().tipDialog.isShowing());
        } finally {
            server.stop();
        }
    }

    /** The QR code of the watch, seen by the camera of the scan screen, binds that watch. */
    @Test
    public void bindAWatchByItsQrCode() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = open(MainActivity.class, null).get();
        main.startScan();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        ScanActivity scanner = open(ScanActivity.class, scan).get();
        Camera camera = scanner.binding.scanView.camera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(qrFrame(watch.getMac(), size.width, size.height));
        for (int i = 0; i < 50 && !scanner.isFinishing(); i++) {
            Thread.sleep(20);
            run(1);
        }
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        run(20);
        assertTrue(watch.isLinked());
        assertEquals(watch.getMac(), PrefsManager.getInstance().getBindingDevice().getAddress());
    }

    /** A camera preview frame (NV21) showing text as a QR code. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        int side = Math.min(width, height) * 2 / 3;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int cx = x - (width - side) / 2;
                int cy = y - (height - side) / 2;
                boolean dark = cx >= 0 && cy >= 0 && cx < side && cy < side && code.get(cx, cy);
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }
}
