package com.rd.tengfei.application;

import android.app.Activity;
import android.content.Context;

import fota.FotaManager;

import com.rd.baeslibrary.app.BaseApplication;
import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.QrAppListBean;
import com.rd.rdbluetooth.bean.event.BatteryEvent;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.tengfei.receiver.LangReceiver;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.setting.CameraActivity;
import com.rd.rdbluetooth.utils.UnitSystem;

import app.notification.PrefsManager;

import app.config.FilterHelper;
import app.notification.DfuSdkConfig;
import app.utils.AppNameUtil;
import app.utils.Logger;

import app.device.CameraController;
import app.device.DeviceEventHandler;
import app.device.NoOpScanCallback;

import dex.DexInstaller;

import packet.PacketFlags;

import ble.gatt.GattUuids;

/**
 * Application entry point. It keeps a static handle to itself and, in the main process only, wires
 * up the device event handler.
 */
public class RDApplication extends BaseApplication {

    public static RDApplication instance;
    public DeviceEventHandler deviceManager;
    public FotaManager subscriber;

    public static RDApplication getInstance() {
        return instance;
    }

    /**
     * The subscriber is created and registered with PacketFlags only on the first call. Later
     * calls reuse it, so it is never registered twice.
     */
    public void recordEvent(String event, String value) {
        if (subscriber == null){
            subscriber = new FotaManager();
            PacketFlags.getInstance().addListener(subscriber);
        }
        subscriber.record(event, value);
    }
    /**
     * deviceManager is set only in onCreate of the main process. In any other process this throws
     * a NullPointerException.
     */
    public BatteryEvent getBatteryEvent() {
        return deviceManager.getBatteryEvent();
    }

    @Override
    public ChangesDeviceEvent getDeviceEvent() {
        return deviceManager.getLastDeviceEvent();
    }

    // The screens ask for the current device event under these names as well.

    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getDeviceEvent();
    }

    public ChangesDeviceEvent getDeviceChangeEvent() {
        return getDeviceEvent();
    }

    public ChangesDeviceEvent getLastDeviceEvent() {
        return getDeviceEvent();
    }

    /** The token header store under the name MainActivity uses. */
    public void putString(String key, String value) {
        recordEvent(key, value);
    }

    public QrAppListBean getQrAppList() {
        return PrefsManager.getInstance().getQrAppList();
    }

    public UnitSystem getUnitSystem() {
        return PrefsManager.getInstance().getUnitMeasure();
    }

    /** No watch is bound. */
    public boolean isUnbound() {
        return PrefsManager.getInstance().getBindingDevice() == null;
    }

    /** The watch's QR app list belongs to the watch that went away; it is dropped. */
    public void onDeviceUnbind() {
        PrefsManager.getInstance().clearQrCodeAppList();
    }

    /** The history of the connected watch has been synced since it connected. */
    public boolean isSynced() {
        return deviceManager.isSynced();
    }

    /**
     * Closes the n most recently opened screens (a flow of n screens is done; a screen started
     * just before is not open yet and stays).
     */
    public void switchTab(int n) {
        for (int i = activities.size() - 1; i >= 0 && n > 0; i--, n--) {
            activities.get(i).finish();
        }
    }

    public boolean isUnauthenticated() {
        // No device event yet counts as unauthenticated.
        if (getDeviceEvent() == null) {
            return true;
        }
        return !getDeviceEvent().getBleStatus().isAuthenticated();
    }

    public boolean isDisconnected() {
        // No device event yet counts as disconnected. Only a state of -2 returns true.
        if (getDeviceEvent() == null) {
            return true;
        }
        return getDeviceEvent().getBleStatus().getState() == -2;
    }

    /**
     * This does nothing until recordEvent has created the subscriber.
     */
    public void reportEvent(String event) {
        if (subscriber != null){
            subscriber.report(event);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the base context is attached before install receives this
        // application.
        DexInstaller.install(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Another screen of the app coming back closes a camera screen the watch opened and left
        // behind; the camera screen's own resume must not close it.
        if (!(activity instanceof CameraActivity)) {
            CameraController.getInstance().closeCameraScreen();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public String[] getServiceUuids() {
        return GattUuids.getInstance().getServiceUuids();
    }

    @Override
    public String[] getCharacteristicUuids() {
        return GattUuids.getInstance().getCharacteristicUuids();
    }

    @Override
    public int getNotificationIcon() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public boolean isAutoReconnectEnabled() {
        return GattUuids.getInstance().isAutoReconnectEnabled();
    }

    @Override
    public boolean isBackgroundScanEnabled() {
        return GattUuids.getInstance().isBackgroundScanEnabled();
    }

    @Override
    public int getNotificationTitleId() {
        return R.string.sport_bottom_title;
    }

    @Override
    public int getNotificationTextId() {
        return R.string.text_running;
    }

    @Override
    public String getMainActivityName() {
        return MainActivity.class.getName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The watch SDK settings, the stored settings (PrefsManager) and the Bluetooth helpers are
        // set up before anything reads them.
        DfuSdkConfig.getInstance()
                .setBleBlackList(GattUuids.getInstance().getServiceUuids())
                .setDfuBlackList(new String[]{FilterHelper.SERVICE_UUID.toString()})
                .init(this, "KS01", "", 0);
        // Set before the process check, so getInstance works in every process even though
        // deviceManager stays null outside the main one.
        instance = this;
        // Logger writes nothing until enabled is set, and init then gives it the log folders that
        // share log (VersionDetailActivity) zips.
        Logger.enabled = true;
        Logger.init(this, true);
        if (AppNameUtil.isMainProcess(this)) {
            deviceManager = DeviceEventHandler.getInstance();
            deviceManager.init(this);
            PacketFlags.getInstance().setScanCallback(new NoOpScanCallback());
            LangReceiver.register(this);
        }
    }
}
