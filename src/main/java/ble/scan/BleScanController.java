/*
 * Drives an automatic reconnection loop for one saved BLE device. A DelayTimer calls onTimeout,
 * and onTimeout calls advanceStage, which cycles through four stages: direct connect, connect
 * timeout, scan, and stop-and-wait. Each stage schedules the next one. changeDevice, also reached
 * through setSuspendReConnect, stores the saved device and status and starts or pauses the loop
 * only when the coarse status changes. Scan results from the API 23+ ScanCallback or the legacy
 * LeScanCallback go to handleScanResult, which reports the matching device and resets the cycle.
 * sendDevice drops every report while suspendReConnect is set.
 */
package ble.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;

import com.rd.rdbluetooth.bean.ble.BleBase;

import app.utils.Logger;
import app.utils.StringUtils;

import app.wearable.MtkDeviceHead;

import connection.ConnectionListener;
import event.ScreenListener;

import app.config.FilterHelper;

import codec.Base64Utils;
import bluetooth.BluetoothAdapterHelper;

import screen.ScreenMonitor;

import json.JsonHelper;

import timer.DelayTimer;

import java.util.List;
import java.util.UUID;

public class BleScanController  implements ScreenListener {
    public final BluetoothAdapterHelper bluetooth;
    public final ScreenMonitor screenMonitor;
    public final DelayTimer timer;
    public final ConnectionListener callback;
    public BluetoothAdapter.LeScanCallback leScanCallback;
     public ScanCallback scanCallback;
    /**
     * Current step of the cycle, from 0 to 3; advanceStage runs the step and then moves to the
     * next value.
     */
    public int stage;
    /**
     * Counts passes through stage 3; updateStopTime lengthens the wait from 5 and again from 15,
     * and only resetTime sets it back to 0.
     */
    public int changeIndex = 0;
    /**
     * Wait in ms after stage 3 before the next direct connect, recomputed by updateStopTime on
     * each pass.
     */
    public int stopTime = 6000;
    /**
     * Last status given to changeDevice; with -1 and a saved device the loop runs, and the
     * screen-on retry also needs -1.
     */
    public int connectStatus = -2;
    /**
     * Coarse state last seen by isSameAsLastState; 0xFF matches none of -2, -1, 0 or 1, so the
     * next status in -2..3 counts as a change.
     */
    public int lastConnectState = 0xFF;
    /**
     * While true, sendDevice drops every report to the listener.
     */
    public boolean suspendReConnect = false;
    public boolean lastSuspendReConnect = false;
    /**
     * Device to reconnect to; only results with its exact address are acted on.
     */
    public BleBase savedDevice;
    /**
     * Loop-running flag; onTimeout does nothing while it is false.
     */
    public boolean started = false;
    /**
     * True from startScan until stopScan; scan callbacks are ignored while false, and stopScan
     * returns early when it is false.
     */
    public boolean scanning = false;

    public BleScanController(ConnectionListener callback) {
        this.callback = callback;
        this.bluetooth = BluetoothAdapterHelper.getInstance();
        this.screenMonitor = ScreenMonitor.getInstance();
        this.screenMonitor.addListener(this);
        this.timer = new DelayTimer();
        // Starting at 3 means the first timeout stops any scan and waits stopTime before the first
        // direct connect.
        this.stage = 3;
        // Only the callback for the running API level is created, so the other field stays null;
        // startScan and stopScan pick the same version branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initScanCallback();
        } else {
            initLeScanCallback();
        }
    }

    @SuppressLint("MissingPermission")
    public final synchronized void handleScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device == null)
            return;

        if (StringUtils.isEmpty(device.getAddress())) return;

        // The substituted empty name is used only in the log line.
        String savedName = device.getName();

        if (StringUtils.isEmpty(savedName)) {
            savedName = "";
        }
        // Any advertiser other than the saved address is dropped here.
        if (!isTargetDevice(device)) {
            return;
        }

        // A result without a name is ignored even for the right address, so the cycle keeps
        // running until a named advertisement arrives.
        if (!StringUtils.isEmpty(device.getName())) {//找到设备了

            Logger.info("SCAN <RDScan>  scanCallbackResult  扫描到设备，开始连接！" + device.getAddress() + " " + savedName);

            // Pausing first clears started and the timer, so no pending timeout can start another
            // connect or scan while this device is reported.
            pause();
            stopScan();

            BleBase bleBase = new BleBase();
            bleBase.setName(device.getName());
            bleBase.setAddress(device.getAddress());
            bleBase.setRssi(rssi);

            // Service UUIDs parsed from the raw advertisement set the MTK and Nordic flags that
            // the receiver sees.
            List<UUID> uuidList = Base64Utils.decodeUuids(scanRecord);
            bleBase.setUuidList(uuidList);
            bleBase.setMtkDevice(MtkDeviceHead.containsKnownUuid(uuidList));
            bleBase.setNordicDevice(FilterHelper.containsNordicUuid(uuidList));

            sendDevice(bleBase);
            // Puts the cycle back to stage 3 with changeIndex 0 and stopTime 6000. Since started
            // is now false, it also clears lastConnectState unless connectStatus is 0 or 1, so the
            // next status report is handled.
            resetTime(3);
        }
    }

    public final void initLeScanCallback() {
        // Legacy path below API 23; handleLeScan applies the same scanning check as the new
        // callback.
        leScanCallback = (device, rssi, scanRecord) -> handleLeScan(device, rssi, scanRecord);
    }

    public final void initScanCallback() {//5.0+ 才有新的扫描方法
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                if (result == null) return;
                // Results that arrive after stopScan has cleared the flag are dropped.
                if (!scanning) return;

                BluetoothDevice device = result.getDevice();
                int rssi = result.getRssi();
                byte[] scanRecord = result.getScanRecord().getBytes();
                BleScanController.this.handleScanResult(device, rssi, scanRecord);
            }
        };
    }

    private void handleLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (!scanning) return;
        handleScanResult(device, rssi, scanRecord);
    }

    private void onTimeout(long eventTime) {
        synchronized (this) {
            // Checked under the lock, so a pause() that wins the race stops the pending stage from
            // running.
            if (!started) return;
            advanceStage();
        }
    }

    public final boolean isTargetDevice(BluetoothDevice device) {
        if (device == null)
            return false;
        // With no saved device or no saved address, no result can match.
        if (savedDevice == null)
            return false;

        String savedAddress = savedDevice.getAddress();
        if (StringUtils.isEmpty(savedAddress))
            return false;

        return savedAddress.equals(device.getAddress());
    }

    // Maps connectStatus to a coarse state and reports whether it equals the last one.
    public final boolean isSameAsLastState() {
        int last = lastConnectState;
        int current;

        // Example: status 2 maps to 1; if lastConnectState is already 1, the call returns true, so
        // a move from 1 to 3 is not a change. Unknown codes keep the last value and count as
        // unchanged.
        switch (connectStatus) {
            case -2:
                current = -2;
                break;

            case -1:
                current = -1;
                break;

            case 0:
                current = 0;
                break;

            case 1:
            case 2:
            case 3:
                current = 1;
                break;

            default:
                current = last;
                break;
        }

        if (current == last) {
            return true;
        }
        // The new coarse state is stored only when it differs.
        lastConnectState = current;
        return false;
    }

    public final boolean isSuspendChanged(boolean suspend) {
        Logger.debug("SCAN <RDScan>  isSuspendReConnectChange()  oldSuspendReConnect:" + lastSuspendReConnect + "  isSuspend:" + suspend);
        // A flip makes setSuspendReConnect clear lastConnectState; the new value is recorded here.
        if (suspend != lastSuspendReConnect) {
            lastSuspendReConnect = suspend;
            return true;
        }
        return false;
    }

    @Override
    public void onScreenStateChanged(boolean isScreenOn) {
        if (isScreenOn) {
            Logger.error("SCAN <RDScan>  onScreen()  亮屏 connectStatus:" + connectStatus + " numType:" + stage);
            // On screen-on with a saved device and status -1, the current step is ended and the
            // cycle jumps to stage 0, so a direct connect is tried 1 s later instead of after
            // stopTime.
            if ((savedDevice != null) && (connectStatus == -1)) {
                // Stage 1 means a direct connect was sent and stage 3 means a scan is running, so
                // each is ended before restarting.
                if (stage == 1) {
                    disconnect();
                }
                if (stage == 3) {
                    stopScan();
                }
                Logger.error("SCAN <RDScan>  onScreen()  亮屏重试重连1次！");
                // Forced true so onTimeout accepts the scheduled call even if the loop was paused;
                // changeIndex is not reset.
                started = true;
                stage = 0;
                scheduleNext(1000L);
            }
        }
    }

    @Override
    public void onUserPresent() {
        // Resets timing but does not reschedule, so a wait already scheduled still runs out before
        // stage 3 runs again.
        resetTime(4);
    }

    // Stages: 0 direct connect, 1 connect timeout, 2 scan, 3 stop scan and wait.
    public final synchronized void advanceStage() {
        Logger.debug("SCAN <RDScan>  timeIncrease()  numType:" + stage + "  changeIndex:" + changeIndex + "  stopTime:" + stopTime);
        try {
            // Clears the pending timeout; each of the four cases schedules exactly one next step,
            // and any other stage value schedules nothing.
            timer.reset();
            switch (stage) {
                // Example: with the screen on and changeIndex 0, stopTime is 6000, so one round
                // lasts about 6 + 45 + 3 + 6 = 60 s.
                case 3:
                    updateStopTime();

                    stopScan();

                    stage = 0;
                    scheduleNext(stopTime);
                    break;

                case 0:
                    startConnect();
                    stage = 1;
                    // Gives the direct connect 45 s before stage 1 treats it as timed out.
                    scheduleNext(45000L);
                    break;

                case 1:
                    // disconnect notifies the listener only while connectStatus is below 1.
                    disconnect();
                    stage = 2;
                    scheduleNext(3000L);
                    break;

                case 2:
                    checkAndScan();
                    stage = 3;
                    // The scan runs for 6 s until stage 3 stops it.
                    scheduleNext(6000L);
                    break;
            }

            // After every stage, if the status is still -1 and the helper lists the saved address
            // among its connected devices, that device is reported again.
            if (savedDevice != null && connectStatus == -1) {
                connectIfInRange(savedDevice);
            }

        } catch (Exception e) {
            // Any exception is printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Picks the wait from changeIndex before the increment. Screen off: 0-4 gives 30 s, 5-14 gives
     * 60 s, 15+ gives 30 min. Screen on: 6 s, 15 s, 30 s. Example: the sixth pass with the screen
     * on (changeIndex 5) waits 15 s.
     */
    public final void updateStopTime() {
        if (!screenMonitor.isScreenOn()) {
            if (changeIndex >= 5 && changeIndex < 15) {
                stopTime = 60000;
            } else if (changeIndex >= 15) {
                stopTime = 1800000;
            } else {
                stopTime = 30000;
            }
        } else {
            if (changeIndex >= 5 && changeIndex < 15) {
                stopTime = 15000;
            } else if (changeIndex >= 15) {
                stopTime = 30000;
            } else {
                stopTime = 6000;
            }
        }
        changeIndex++;
    }

    public final void start() {
        // Calling start again while running has no effect; the first timeout comes 1 s later and
        // runs the current stage, which is 3 after a reset.
        if (started) return;

        started = true;
        scheduleNext(1000L);
        Logger.info("SCAN <RDScan>  start()");
    }

    public final void pause() {
        // Cancels the pending timeout only; a running scan keeps going, so callers that need it
        // stopped also call stopScan.
        if (!started) return;

        timer.reset();
        started = false;
        Logger.info("SCAN <RDScan>  pause()");
    }

    public final void scheduleNext(long delay) {
        timer.reset();
        timer.schedule(delay, this::onTimeout);
    }

    public void reset() {
        // Resets timing only; it neither starts, stops nor reschedules the loop.
        resetTime(0);
    }

    public void destroy() {
        // Detaches from screen events and stops the timer and any scan; started is left unchanged.
        screenMonitor.removeListener(this);
        timer.reset();
        stopScan();
    }

    public void setSuspendReConnect(boolean suspend, BleBase bleBase, int connectStateKey) {
        suspendReConnect = suspend;
        Logger.debug("SCAN <RDScan>  setSuspendReConnect()  connectStatus:" + connectStateKey);
        // A flip of the suspend flag clears lastConnectState, so changeDevice acts on the status
        // even if the coarse state is unchanged. For example, resuming with -1 restarts the loop.
        if (isSuspendChanged(suspend)) {
            lastConnectState = 0xFF;
        }
        changeDevice(bleBase, connectStateKey);
    }

    public final void resetTime(int code) {
        // code is only logged, to tell the callers apart.
        Logger.debug("SCAN <RDScan>  resetTime  重置时间间隔!   code:" + code);
        stage = 3;
        changeIndex = 0;
        stopTime = 6000;
        if (connectStatus != 0 && connectStatus != 1) {
            if (!started) {
                lastConnectState = 0xFF;
            }
        }
    }

    /**
     * Stores the device and status first, so isSameAsLastState compares the new status; a repeat
     * of the same coarse state returns before the switch.
     */
    public synchronized void changeDevice(BleBase bleBase, int connectStateKey) {
        savedDevice = bleBase;
        connectStatus = connectStateKey;
        boolean sameOldConnectStatus = isSameAsLastState();
        Logger.verbose("SCAN <RDScan>  ==============================================================");
        Logger.verbose("SCAN <RDScan>  == changeDevice  saveBleBase:" + new JsonHelper().toJson(bleBase));
        Logger.verbose("SCAN <RDScan>  == changeDevice  connectStatus:" + connectStateKey + " isSameOldConnectStatus:" + sameOldConnectStatus);
        Logger.verbose("SCAN <RDScan>  == changeDevice  isStart:" + started + "  numType:" + stage);
        Logger.verbose("SCAN <RDScan>  ==============================================================");
        if (sameOldConnectStatus) return;
        // -1 runs the loop if a device is given and pauses it otherwise; -2 pauses, ends a running
        // connect or scan and resets timing; 1-3 pause, end a scan and reset timing. 0 and other
        // codes only update the fields.
        switch (connectStateKey) {
            case -1:
                if (bleBase != null) {
                    start();
                } else {
                    pause();
                }
                break;

            case -2:
                pause();
                if (stage == 1) {
                    disconnect();
                }
                if (stage == 3) {
                    stopScan();
                }
                resetTime(1);
                break;

            case 1:
            case 2:
            case 3:
                pause();
                if (stage == 3) {
                    stopScan();
                }
                resetTime(2);
                break;
        }
    }

    public final void checkAndScan() {
        // If Bluetooth or location is off or no device is saved, stage 2 passes without a scan and
        // stage 3 still follows after 6 s.
        if (bluetooth.isBluetoothOn() && bluetooth.isLocationOn() && savedDevice != null) {
            Logger.info("SCAN <RDScan>  whatSearch  isScreen:" + screenMonitor.isScreenOn());
            // With the screen off on API 26+, the API 26 settings from ScanConfig are used.
            if (!screenMonitor.isScreenOn() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startScan(true);
            } else {
                startScan(false);
            }
            return;
        }

        Logger.info("SCAN <RDScan>  whatSearch  return! " + bluetooth.isBluetoothOn() + " " + bluetooth.isLocationOn() + " " + (savedDevice == null));
    }

    public final void startConnect() {
        // A direct connect is a report of the saved device through sendDevice; it needs both an
        // address and a name.
        if (savedDevice == null) {
            Logger.info("SCAN <RDScan>  startConnect saveBleBase==null");
            return;
        }
        if (StringUtils.isEmpty(savedDevice.getAddress())) {
            Logger.info("SCAN <RDScan>  saveBleBase.getAddress() isEmpty");
            return;
        }
        if (StringUtils.isEmpty(savedDevice.getName())) {
            Logger.info("SCAN <RDScan>  saveBleBase.getName() isEmpty");
            return;
        }

        Logger.info("SCAN <RDScan>  startConnect 开始直连！");
        sendDevice(savedDevice);
    }

    public final void disconnect() {
        // At status 1 or above, no timeout is reported.
        if (connectStatus >= 1) return;

        Logger.info("SCAN <RDScan>  disconnect() 直连超时！");
        if (callback != null) callback.onDisconnect();
    }

    public final void connectIfInRange(BleBase bleBase) {
        // Reports bleBase at most once, for the first listed connected device with the same
        // address.
        for (BluetoothDevice dev : bluetooth.getConnectedDevices()) {
            if (dev.getAddress().equals(bleBase.getAddress())) {
                sendDevice(bleBase);
                break;
            }
        }
    }
    public final void sendDevice(BleBase bleBase) {
        // bleBase must be non-null because it is read for the log before the suspend check.
        Logger.debug("SCAN <RDScan>  sendDevice() isSuspendReConnect:" + suspendReConnect + " " + bleBase.getName() + "=" + bleBase.getAddress());
        if (suspendReConnect) {
            return;
        }
        if (callback != null) callback.onReconnect(bleBase);
    }

    @SuppressLint("MissingPermission")
    public final void startScan(boolean supportedByOreo) {
        Logger.info("SCAN <RDScan>  startScan()  开始扫描设备!");
        // The flag is set before the platform call, so stopScan still attempts a stop when
        // starting threw.
        scanning = true;
        try {
            // checkAndScan passes true only with the screen off on API 26+, so this picks the API
            // 26 settings.
            if (supportedByOreo) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    bluetooth.getAdapter().getBluetoothLeScanner().startScan(ScanConfig.getScanFilters(), ScanConfig.getScanSettingsApi26(), scanCallback);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bluetooth.getAdapter().getBluetoothLeScanner().startScan(ScanConfig.getScanFilters(), ScanConfig.getScanSettings(), scanCallback);
                } else {
                    // Below API 23 the adapter's legacy scan is used with leScanCallback.
                    bluetooth.getAdapter().startLeScan(leScanCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    public final void stopScan() {
        // Returns unless a scan was marked started, so repeated calls make one platform stop call.
        if(!scanning){
            return;
        }
        scanning=false;
        Logger.info("SCAN <RDScan>  stopScan()  结束扫描设备!");
        try {
            // On API 23+ both branches stop through the BluetoothLeScanner with scanCallback;
            // below that the legacy stop is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (screenMonitor.isScreenOn())) {
                bluetooth.getAdapter().getBluetoothLeScanner().stopScan(scanCallback);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bluetooth.getAdapter().getBluetoothLeScanner().stopScan(scanCallback);
                } else {
                    bluetooth.getAdapter().stopLeScan(leScanCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
