/*
 * Manages one Bluetooth watch connection over two back ends, one driven through WearableManager
 * and one through GattManager. Its state lives in one shared ChangesDeviceEvent whose state is -2
 * after unbinding or for a device that is not the bound one, -1 when disconnected, and, per the
 * case comments, 0 connecting, 1 reconnecting, 2 connected and 3 authenticated. init must run
 * first, because it creates the main-thread handler, repository and reporter that almost every
 * method uses. doConnect starts a link and arms a 45-second timeout, onEvent and onOtherEvent move
 * the state forward and re-post events, and handleMessage acts on expired timeouts by
 * disconnecting, unbinding or ending a sync.
 */
package app.nordic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rd.rdbluetooth.bean.WatchBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.bean.event.SyncDataEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean;

import app.utils.Logger;

import app.wearable.MtkDeviceHead;
import app.wearable.WearableManager;

import app.nordic2.GattManager;

import ble.scan.BleScanController;

import app.notification.BondManager;
import app.notification.DfuSdkConfig;
import app.notification.PrefsManager;

import db.WatchDataSender;

import ble.BleCommands;

import bluetooth.BluetoothAdapterHelper;

import connection.ConnectionListener;

public class BleConnectManager implements ConnectionListener, Handler.Callback {
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a half-built instance.
     */
    public static volatile BleConnectManager instance;

    /**
     * Stays null until init runs, so connect, disconnect and release called before init throw a
     * NullPointerException.
     */
    public Handler handler;
    public WearableManager mtkManager;
    public GattManager nordicManager;
    /**
     * Only created when isBleEnabled is true and null otherwise, which is why notifySyncCallbacks
     * checks it before use.
     */
    public MtkSyncTask mtkSyncTask;
    /**
     * Only created when isDfuEnabled is true and null otherwise, so callers must check it before
     * use.
     */
    public NordicListener nordicSyncTask;
    public BleScanController stateReporter;    // 连接断开监听器工具类
    public PrefsManager deviceRepository;
    public BluetoothLeService bleService;
    public BluetoothAdapterHelper bleAdapter;

    // 当前手表绑定状态或回连状态 或者断开状态的Event
    public ChangesDeviceEvent deviceEvent;

    // true:同步数据中;  false:同步数据结束;
    public boolean syncing = false;

    // 同步数据类型
    public int syncDataType = -1;


    // 单例
    public static BleConnectManager getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) synchronized (BleConnectManager.class) {
            if (instance == null) {
                instance = new BleConnectManager();
            }
        }
        return instance;
    }

    ///////////////////////////////////////////////////////////////////////////  初始化 和 释放资源
    public void init(BluetoothLeService bleService) {
        this.bleService = bleService;

        mtkManager = WearableManager.getInstance();
        // mtkManager is assigned whether or not this flag is set, so disconnect and
        // unbindCurrentDevice can still call reset on it. Only the listener wiring depends on the
        // flag, and release undoes it with registerModules under the same flag.
        if (DfuSdkConfig.getInstance().isBleEnabled()) {
            mtkSyncTask = new MtkSyncTask(this);
            mtkManager.unregisterModules();
            mtkManager.setListener(mtkSyncTask);
        }

        nordicManager = GattManager.getInstance();
        if (DfuSdkConfig.getInstance().isDfuEnabled()) {
            nordicSyncTask = new NordicListener(this);
            nordicManager.init(bleService, nordicSyncTask);
        }

        bleAdapter = BluetoothAdapterHelper.getInstance();
        // 蓝牙连接断开监听工具类, 以及已绑定设备的mac和平台等相关信息
        deviceRepository = PrefsManager.getInstance();
        // When a bound device is stored, startup publishes it as disconnected (-1) and hands it to
        // the reporter with -1. This starts reconnection, and it also makes connect refuse new
        // devices until that device is unbound.
        BleBase bleBase = deviceRepository.getBindingDevice();          // 读取已经绑定过的设备


        stateReporter = new BleScanController(this);
        if (bleBase != null) {
            BleStatus bleStatus = new BleStatus();
            bleStatus.setState(-1);
            deviceEvent = new ChangesDeviceEvent(bleBase, bleStatus);
            stateReporter.changeDevice(bleBase, -1);

            // 释放event到所有订阅方法
            EventUtils.post(deviceEvent);
        }

        // Created last, and nothing earlier in init uses it. Because it runs on the main looper,
        // every timeout in handleMessage runs on the main thread.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * disconnect runs first, while the handler and back ends still exist. The back ends are then
     * torn down under the same flags init used. Clearing all messages at the end stops a pending
     * timeout from firing after release.
     */
    public void release() {
        disconnect();
        if (DfuSdkConfig.getInstance().isBleEnabled()) {
            mtkManager.registerModules();
        }
        if (DfuSdkConfig.getInstance().isDfuEnabled()) {
            nordicManager.destroy();
        }
        stateReporter.destroy();
        handler.removeCallbacksAndMessages(null);
    }


    ///////////////////////////////////////////////////////////////////////////  各 EventBus 处理
    public void onEvent(EventBean eventBean) {
        if (eventBean == null) {
            return;
        }

        // Only ChangesDeviceEvent updates the shared state. Every non-null event, including the
        // SyncDataEvents built by sendSyncEvent and finishSync, is re-posted at the end.
        if (eventBean instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) eventBean;
            switch (deviceEvent.getBleStatus().getState()) {
                case -1:        // 设备断开连接
                    BleBase bleBase = deviceRepository.getBindingDevice();
                    // A disconnect from a device other than the stored bound one, or one that
                    // arrives while nothing is bound, is downgraded to -2 so that connect and
                    // doConnect will accept a new device. All pending timeouts are cleared
                    // afterwards, the bind timeout included.
                    if (bleBase == null || !bleBase.getAddress().equals(deviceEvent.getBleBase().getAddress())) {
                        deviceEvent.getBleStatus().setState(-2);
                    }
                    // The reporter gets the stored bound device, not the event's device, and it
                    // only gets it when the adapter is on.
                    if (bleBase != null && bleAdapter.isEnabled()) {    // 断开连接状态时，已经绑定过设备，并且蓝牙还打开着，接下去开始回连设备
                        stateReporter.changeDevice(bleBase, -1);      // 开始自动回连
                    }

                    // 清理 与设备断开连接事件，取消回连机制
                    handler.removeCallbacksAndMessages(null);
                    break;

                case 0:        // 设备正在连接
                    stateReporter.changeDevice(null, 0);
                    break;

                case 1:        // 重新连接断开连接的设备
                    // Reaching the reconnect state cancels both the bind timeout and the reconnect
                    // timeout that doConnect armed, but it leaves any sync timeout running.
                    handler.removeMessages(HAND_BIND_TIME_OUT);
                    handler.removeMessages(HAND_DISCONNECTED);
                    stateReporter.changeDevice(null, 1);
                    break;

                case 2:        // 设备连接成功

                    // 保存手表最近一次绑定的mac地址
                    BleBase bleBaseConnected = deviceEvent.getBleBase();
                    // The cached mac is saved on every connection, while the binding itself is
                    // saved only after authentication in case 3.
                    deviceRepository.saveCacheDeviceMac(bleBaseConnected);

                    MtkDeviceHead.detectHead(bleBaseConnected.getUuidList());

                    break;

                case 3:       // 设备认证成功
                    deviceRepository.saveBindingDevice(deviceEvent.getBleBase());
                    // Bonding is flagged only when the platform uses BLE bonding and the
                    // connection came from connect (type 1) or onReconnect (type 2).
                    if (isSyncTypeActive(deviceEvent.getDevicePlatform().isBleBond())) {
                        BondManager.getInstance().setBonding(true);
                    }
                    break;
            }
        }
        EventUtils.post(eventBean);
    }

    public void onOtherEvent(OtherEvent otherEvent) {
        Logger.error("otherEvent=" + otherEvent.getState());

        switch (otherEvent.getState()) {
            case OtherEvent.STATE_CHANGE_BLUETOOTH_OFF:
                disconnect();
                break;
            case OtherEvent.STATE_CHANGE_BLUETOOTH_ON:
                // Restarts reconnection with whatever device is stored as bound, which may be
                // null.
                stateReporter.changeDevice(deviceRepository.getBindingDevice(), -1);
                break;
            case OtherEvent.STATE_KEEP_LIVE_DO_WORK:
                stateReporter.reset();
                break;
            case OtherEvent.STATE_BLE_BOND_BONDED:
                // A successful bond dispatches to the back end's listener, and a failed bond
                // unbinds the device and wipes the stored binding.
                if (otherEvent.isResult()) {
                    notifySyncCallbacks();
                } else {
                    unbindCurrentDevice();
                }
                break;
        }
    }


    ///////////////////////////////////////////////////////////////////////////  绑定设备、解绑设备、自动同步数据的处理
    private final static int HAND_DISCONNECTED = 0;     // 与手表的蓝牙连接断开，这是autoConnect
    /**
     * All three timeouts are armed with 45000 ms delays and are handled in handleMessage.
     */
    private final static int HAND_BIND_TIME_OUT = 1;    // 绑定超时
    private final static int HAND_SYNC_TIME_OUT = 2;    // 同步数据超时


    /**
     * Entry point for a user-started connection. It is refused while any state other than -2 is
     * held, so a device restored by init at -1 has to be unbound first. The connection is marked
     * as sync type 1, and doConnect arms the bind timeout.
     */
    public void connect(BleBase bleBase) {
        if (bleBase == null) {
            Logger.error("bleBase == null");
            return;
        }
        if (deviceEvent != null && deviceEvent.getBleStatus().getState() != -2) {
            Logger.error("deviceEvent != null");
            return;
        }
        // Passes false together with the current state to the reporter's setSuspendReConnect
        // before the new connection starts.
        reportState(false);
        setSyncDataType(1);
        doConnect(bleBase, true);
    }

    /**
     * Only acts once authenticated. Each call posts a progress event and restarts the 45 s sync
     * timeout, so the timeout counts from the last progress. Calls at 0 s and 30 s with nothing
     * after them end the sync at 75 s.
     */
    public void sendSyncEvent(int code) {
        if (deviceEvent != null && deviceEvent.getBleStatus().isAuthenticated()) {
            onEvent(new SyncDataEvent(0, syncDataType, code));
            handler.removeMessages(HAND_SYNC_TIME_OUT);
            handler.sendEmptyMessageDelayed(HAND_SYNC_TIME_OUT, 45000L);
        }
    }

    public void syncWatchData() {
        if (deviceEvent == null || !deviceEvent.getBleStatus().isAuthenticated()) {
            Logger.error("Error! syncWatchData()");
            return;
        }

        BleBase bleBase = deviceEvent.getBleBase();
        if (bleBase == null) {
            Logger.error("Error! syncWatchData() bleBase == null || bleStatus == null.");
            return;
        }

        // Only the MTK path posts a sync event and arms the sync timeout. The Nordic path only
        // sends phone settings built from the stored watch configuration.
        if (bleBase.isMtkDevice()) {
            sendSyncEvent(0);
            WatchDataSender.sendSyncRequest(bleService, true);
            WatchDataSender.sendDataRequest(bleService);
        } else if (bleBase.isNordicDevice()) {
            WatchBean watchBean = deviceRepository.getWatch();                                  // 手表配置信息
            NordicPhoneSettingBean settingBean = new NordicPhoneSettingBean(watchBean.getTimeUnit(), watchBean.getBrightTime());
            BleCommands.sendPhoneSetting(bleService, settingBean);                              // 设置手机设置
        }

    }

    /**
     * Allowed only when no event is held or its state is -2 or -1. A state of 0, 1, 2 or 3 returns
     * without doing anything. On success the shared event is replaced by one for the new device at
     * state -1.
     */
    public final void doConnect(BleBase bleBase, boolean isHandConnect) {
        Logger.error("connect");
        if (bleBase == null) {
            Logger.error("connect bleBase == null");
            return;
        }

        if (deviceEvent != null) {
            int connectionStatus = deviceEvent.getBleStatus().getState();

            if (connectionStatus != -2 && connectionStatus != -1) {
                Logger.error("connect 设备正在连接中或连接成功!");
                return;
            }
        }


        // A new status object, rather than the previous event's, is paired with the new device.
        BleStatus bleStatus = new BleStatus();
        deviceEvent = new ChangesDeviceEvent(bleBase, bleStatus);
        deviceEvent.getBleStatus().setState(-1);

        // A manual connect that does not reach state 1 within 45 s triggers unbindCurrentDevice,
        // while a reconnect that does not reach it triggers disconnect.
        if (isHandConnect) {
            handler.removeMessages(HAND_BIND_TIME_OUT);
            handler.sendEmptyMessageDelayed(HAND_BIND_TIME_OUT, 45000L);
        } else {
            handler.removeMessages(HAND_DISCONNECTED);
            handler.sendEmptyMessageDelayed(HAND_DISCONNECTED, 45000L);     // 等待回连成功
        }
        EventUtils.post(deviceEvent);

        // Any device that is not MTK takes the Nordic path. When that back end already holds a
        // device or GATT, this call resets or unbinds it and starts no new connection.
        if (deviceEvent.getBleBase().isMtkDevice()) {
            if (mtkManager.getDevice() != null) {
                mtkManager.reset();
            } else {
                // Android's getRemoteDevice throws IllegalArgumentException for a malformed
                // address. onReconnect catches it, but connect does not.
                mtkManager.connectDevice(bleAdapter.getAdapter().getRemoteDevice(bleBase.getAddress()));
            }
        } else {
            if (nordicManager.getConnectedGatt() != null) {
                nordicManager.unbind(0);
            } else {
                nordicManager.bind(bleBase.getAddress(), bleBase.getName());
            }
        }
    }

    public final void disconnect() {
        // Only the reconnect timeout is cancelled, so a pending bind timeout can still unbind the
        // device later.
        handler.removeMessages(HAND_DISCONNECTED);
        if (deviceEvent != null) {
            if (deviceEvent.getBleBase().isNordicDevice()) {
                nordicManager.unbind(1);
            } else if (deviceEvent.getBleBase().isMtkDevice()) {
                mtkManager.reset();
            }

            // A state of -2 is kept, so an unbound device stays unbound. Any other state becomes
            // -1 and is posted to subscribers.
            if (deviceEvent.getBleStatus().getState() != -2) {
                deviceEvent.getBleStatus().setState(-1);
            }
            EventUtils.post(deviceEvent);
        } else {
            mtkManager.reset();
            nordicManager.unbind(2);
        }
    }

    /**
     * 解绑当前设备并清除绑定信息
     */
    public void unbindCurrentDevice() {
        // After this method the state is -2, so connect will accept a new device. The reporter is
        // told there is nothing to reconnect, and the stored binding, auto-bond and Bluetooth info
        // are all cleared.
        handler.removeMessages(HAND_BIND_TIME_OUT);
        if (deviceEvent != null) {
            if (deviceEvent.getBleBase().isNordicDevice()) {
                nordicManager.unbind(3);
            } else if (deviceEvent.getBleBase().isMtkDevice()) {
                mtkManager.reset();
            }
            if (deviceEvent.getDevicePlatform().isBleBond()) {
                BondManager.getInstance().setBonding(false);
            }
        } else {
            mtkManager.reset();
            nordicManager.unbind(4);
        }

        if (deviceEvent != null) {
            deviceEvent.getDevicePlatform().unBind();
            deviceEvent.getBleStatus().setState(-2);
            EventUtils.post(deviceEvent);
        }

        stateReporter.changeDevice(null, -2);
        deviceRepository.clearBindingDevice();                              // 蓝牙mac地址清空
        BondManager.getInstance().setAutoBond(false);         // 取消自动bond功能
        deviceRepository.clearBtInfo();
    }

    ///////////////////////////////////////////////////////////////////////////  手表各 协议的回调处理,以及一些工具方法


    @Override
    public boolean handleMessage(final Message msg) {
        // Returning false tells Android's Handler to also run its own handleMessage. A sync
        // timeout that finds no event only logs and skips finishSync.
        Logger.verbose("handleMessage" + " msg.what" + msg.what);
        switch (msg.what) {
            case HAND_DISCONNECTED:                 // 与手表的蓝牙连接断开
                disconnect();
                break;
            case HAND_BIND_TIME_OUT:                // 绑定超时
                unbindCurrentDevice();
                break;
            case HAND_SYNC_TIME_OUT:                // 同步数据超时
                if (deviceEvent == null) {
                    Logger.error("handleMessage syncWhat  deviceEvent == null");
                    return false;
                }
                finishSync();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 回连接断开连接的设备
     */
    @Override
    public void onReconnect(final BleBase newBleBase) {
        // Only the device stored as bound is reconnected. A null argument or a different address
        // is ignored. Exceptions from doConnect are caught, so they never reach the reporter.
        BleBase bleBase = deviceRepository.getBindingDevice();

        if (bleBase == null || newBleBase == null || !bleBase.getAddress().equals(newBleBase.getAddress())) {
            return;
        }
        try {
            setSyncDataType(2);
            doConnect(newBleBase, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisconnect() {
        disconnect();
    }


    /**
     * true:同步数据中;  false:同步数据结束;
     */
    public boolean isSyncing() {
        return syncing;
    }

    /**
     * Only sets the flag. No timeout is armed here, and finishSync clears the flag through
     * stopSync.
     */
    public void startSync() {
        Logger.info("CMD_SYNC startCmdSyncing() 开始同步数据！");
        syncing = true;
    }

    public boolean isSyncTypeActive(boolean isBond) {
        // With isBond true, type 1 or 2 gives true, while the initial -1 or any other type gives
        // false.
        if (isBond && (syncDataType == 1 || syncDataType == 2)) {
            return true;
        }
        return false;
    }

    public final void stopSync() {
        Logger.info("CMD_SYNC stopCmdSyncing() 结束同步数据！");
        syncing = false;
    }

    /**
     * 结束同步数据
     */
    public void finishSync() {
        // The flag and sync timeout are cleared in every case, but the completion event, with
        // progress 100, is posted only for an authenticated device.
        stopSync();
        handler.removeMessages(HAND_SYNC_TIME_OUT);
        if (deviceEvent == null || !deviceEvent.getBleStatus().isAuthenticated()) {
            return;
        }
        onEvent(new SyncDataEvent(1, syncDataType, 100));
    }

    /**
     * Acts only for an authenticated device whose platform uses BLE bonding, and only when the
     * matching back end's listener was created in init.
     */
    public final void notifySyncCallbacks() {
        if (deviceEvent == null || !deviceEvent.getBleStatus().isAuthenticated()) {
            return;
        }

        BleBase bleBase = deviceEvent.getBleBase();
        DevicePlatform devicePlatform = deviceEvent.getDevicePlatform();
        if (bleBase == null || devicePlatform == null) {
            Logger.error("Error! syncWatchData() bleBase == null || devicePlatform == null.");
            return;
        }

        if (!devicePlatform.isBleBond()) {
            return;
        }
        if (bleBase.isMtkDevice()) {
            if (mtkSyncTask != null) {
                mtkSyncTask.onUnbind();
            }
        } else if (bleBase.isNordicDevice()) {
            if (nordicSyncTask != null) {
                nordicSyncTask.onWatchInfoReady();
            }
        }
    }

    /**
     * The parameter hides the field of the same name. A null event, or a device that is neither
     * MTK nor Nordic, maps to the phone type.
     */
    public int getDeviceType(ChangesDeviceEvent deviceEvent) {
        if (deviceEvent == null) {
            return WatchSportDB.DEVICES_TYPE_PHONE;
        }
        if (deviceEvent.getBleBase().isMtkDevice()) {
            return WatchSportDB.DEVICES_TYPE_MTK;
        } else if (deviceEvent.getBleBase().isNordicDevice()) {
            return WatchSportDB.DEVICES_TYPE_NORDIC;
        }
        return WatchSportDB.DEVICES_TYPE_PHONE;
    }

    public int getSyncDataType() {
        return syncDataType;
    }

    /**
     * The service resets the sync type under this name too when a phone-settings sync starts.
     */
    public void setSyncMode(int syncMode) {
        // Same effect as setSyncDataType.
        setSyncDataType(syncMode);
    }

    public void setSyncDataType(int syncDataType) {
        this.syncDataType = syncDataType;
        Logger.debug("setSyncDataType()  syncDataType:" + syncDataType);
    }

    /**
     * With no event held, the reporter gets a null device and -2. Otherwise it gets the stored
     * bound device, not the event's device, together with the current state.
     */
    public void reportState(boolean isSuspend) {
        BleStatus bleStatus = null;
        if (deviceEvent != null) {
            bleStatus = deviceEvent.getBleStatus();
        }
        if (bleStatus != null) {
            stateReporter.setSuspendReConnect(isSuspend, deviceRepository.getBindingDevice(), bleStatus.getState());
        } else {
            stateReporter.setSuspendReConnect(isSuspend, null, -2);
        }
    }
}
