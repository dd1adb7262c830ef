/*
 * Listens on the event bus for watch connection, battery, sync and other watch events, and routes
 * them to the camera, find-phone and scan managers. init must run before any event arrives: it
 * sets the context and both controllers, then registers for events last, so no handler sees null
 * controllers. Between events, the class stores the latest connection event, the latest battery
 * reading and whether history has synced, for other code to read.
 */
package app.device;

import android.content.Context;

import com.rd.rdbluetooth.bean.event.BatteryEvent;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.bean.event.SyncDataEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;

import connection.DeviceConnectionManager;
import app.notification.PrefsManager;
import app.utils.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceEventHandler {

    public static volatile DeviceEventHandler instance;
    public ChangesDeviceEvent lastDeviceEvent;
    public BatteryEvent batteryEvent;
    public Context context;

    public CameraController cameraController;
    public FindPhoneController findPhoneController;

    public static DeviceEventHandler getInstance() {
        if (instance == null) {
            synchronized (DeviceEventHandler.class) {
                if (instance == null) {
                    instance = new DeviceEventHandler();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        cameraController = CameraController.getInstance();
        cameraController.init(context);
        findPhoneController = FindPhoneController.getInstance();
        findPhoneController.setContext(context);
        EventUtils.register(this);
    }

    public BatteryEvent getBatteryEvent() {
        // Never returns null: before any battery event arrives, or after a -2 state clears it,
        // callers get an empty BatteryEvent, which is cached from then on.
        if (batteryEvent == null) {
            batteryEvent = new BatteryEvent();
        }
        return batteryEvent;
    }

    public ChangesDeviceEvent getLastDeviceEvent() {
        // May return null until the first ChangesDeviceEvent; FindPhoneController passes this
        // value straight into its sync call.
        return lastDeviceEvent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean bean) {
        if (bean == null) {
            return;
        }
        if (bean instanceof ChangesDeviceEvent) {
            ChangesDeviceEvent event = (ChangesDeviceEvent) bean;
            // Stored before the switch, so even states not handled below become the last known
            // event.
            lastDeviceEvent = event;
            switch (event.getBleStatus().getState()) {
                // States -1 and -2 both close the camera page and stop the find-phone bell. -1
                // then restarts scanning, while -2 also resets the battery cache and the synced
                // flag and stops scanning. State 3 only starts a scan, and any other state does
                // nothing more.
                case -1:
                    cameraController.onCameraOff();
                    findPhoneController.cancelBell();
                    DeviceConnectionManager.getInstance().startScan(context);
                    break;
                case -2:
                    cameraController.onCameraOff();
                    findPhoneController.cancelBell();
                    batteryEvent = null;
                    synced = false;
                    DeviceConnectionManager.getInstance().stopScan(context);
                    break;
                case 3:
                    DeviceConnectionManager.getInstance().startScan(context);
                    break;
            }
        } else if (bean instanceof BatteryEvent) {
            // Battery events are also caught by the dedicated handler below, and both simply
            // overwrite the cached value.
            batteryEvent = (BatteryEvent) bean;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SyncDataEvent(SyncDataEvent event) {
        // States 1 and 2 end a sync (MainActivity closes its dialog on both).
        if (event.getState() == 1 || event.getState() == 2) {
            synced = true;
        }
    }

    /** The history of the connected watch has been synced since it connected. */
    public boolean synced;

    public boolean isSynced() {
        return synced;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BatteryEvent(BatteryEvent event) {
        batteryEvent = event;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OtherEvent(OtherEvent event) {
        switch (event.getState()) {
            case OtherEvent.STATE_FIND_PHONE_ON:
                Logger.error("STATE_FIND_PHONE_ON");
                findPhoneController.startBell();
                break;
            case OtherEvent.STATE_FIND_PHONE_OFF:
                Logger.error("STATE_FIND_PHONE_OFF");
                findPhoneController.cancelBell();
                break;
            case OtherEvent.STATE_CAMERA_ON:
                Logger.error("STATE_CAMERA_ON");
                cameraController.openCamera();
                break;
            case OtherEvent.STATE_CAMERA_OFF:
                Logger.error("STATE_CAMERA_OFF");
                cameraController.onCameraOff();
                break;
            // 用户信息变更
            case OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE:
            case OtherEvent.STATE_WATCH_SETTING_CHANGE:
                PrefsManager.getInstance().saveUser(event.getUserBean());
                break;
            case OtherEvent.STATE_CAMERA_TAKE:
                Logger.error("STATE_CAMERA_TAKE");
                cameraController.openCameraIfNeeded();
                break;
        }
    }

}
