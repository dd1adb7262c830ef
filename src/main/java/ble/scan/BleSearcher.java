/*
 * Runs one shared, repeating BLE discovery scan for any number of SearchListeners. A lazily
 * created singleton posts a one-second main-looper tick (message 3) to scanTimerTask.
 * scanTimerTask posts message 1 to toggle the scan or message 2 to stop it, and stops scanning
 * while the screen is off. Each result, from the API 23+ ScanCallback or the legacy
 * LeScanCallback, becomes a BleBase, is serialized into a Message and parsed back on the Handler
 * for every listener. The first listener added starts the tick, and removing the last stops it and
 * the scan.
 */
package ble.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.SearchBleBean;

import app.utils.Logger;
import app.utils.StringUtils;

import app.wearable.MtkDeviceHead;

import event.ScreenListener;
import event.SearchListener;

import app.config.FilterHelper;

import codec.Base64Utils;
import bluetooth.BluetoothAdapterHelper;

import screen.ScreenMonitor;

import json.JsonHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BleSearcher implements ScreenListener {

    /**
     * Volatile for the double-checked locking in getInstance, so readers outside the lock see a
     * fully built instance.
     */
    public static volatile BleSearcher instance;
    /**
     * Serializes results into the handler's message bundle and parses them back.
     */
    public final JsonHelper gson = new JsonHelper();
    /**
     * Registered listeners, without duplicates; a copy is walked on each delivery.
     */
    public final ArrayList<SearchListener> listeners = new ArrayList<>();
    public final BluetoothAdapterHelper bluetoothState;
    public final ScreenMonitor screenMonitor;
    public BluetoothAdapter.LeScanCallback leScanCallback;
    /**
     * Cleared by stopTimer; scanTimerTask does nothing while it is false.
     */
    public boolean scanEnabled = true;
    /**
     * Ticks counted in the current phase; the phase ends at 5, after which a scan is toggled.
     */
    public int stopNum = 0;
    /**
     * Set to 0 when a scan is stopped for screen-off, then counts up one per tick to 5; until
     * then, a turned-on screen starts no scan.
     */
    public int screenNum = 0;
    public boolean started = false;
    public boolean scanning = false;

    public ScanCallback scanCallback;

    /**
     * Time of the last startScan or resetState; a toggle waits until 5 s have passed since it.
     */
    public long lastScanTime = 0;
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0://发送消息
                        try {
                            // The result arrives as JSON text; a parse error drops only that
                            // result.
                            String mBle = msg.getData().getString("mBle");
                            BleBase bleBase = gson.fromJson(mBle, SearchBleBean.class).getBleBase();

                            if (bleBase != null) {
                                // A copy: a listener that found its device stops the search,
                                // leaving the list while it is walked.
                                for (SearchListener searchListener : new ArrayList<>(listeners)) {
                                    if (searchListener != null) {
                                        searchListener.onDeviceFound(bleBase);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        Logger.verbose("SCAN <SearchBle>  =====> hanKey_search isScanIng=" + scanning);
                        // Toggle: a running scan is stopped, otherwise one is started.
                        if (scanning) {
                            stopScan();
                        } else {
                            startScan();
                        }
                        break;
                    case 2:
                        Logger.verbose("SCAN <SearchBle>  =====> hanKey_stop isScanIng=" + scanning);
                        stopScan();
                        break;
                    case 3://计时开启  1秒 调用一次
                        scanTimerTask();
                        // Re-posts itself to form the tick; it keeps re-posting while scanEnabled
                        // is false, until stopTimer removes it.
                        handler.sendEmptyMessageDelayed(3, 1000);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public BleSearcher() {
        bluetoothState = BluetoothAdapterHelper.getInstance();
        screenMonitor = ScreenMonitor.getInstance();
        // Registers for screen events, though both handlers here only log.
        screenMonitor.addListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initScanCallback();
        } else {
            initLeScanCallback();
        }
    }

    public static BleSearcher getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (BleSearcher.class) {
                if (instance == null) {
                    instance = new BleSearcher();
                }
            }
        }
        return instance;
    }

    public final void stopTimer() {
        // The flag stops a tick that is already being handled from acting; removeMessages drops
        // queued ticks.
        scanEnabled = false;
        handler.removeMessages(3);
    }

    @Override
    public void onScreenStateChanged(boolean screenOn) {
        Logger.error("SCAN <SearchBle>  onScreen()  screen:" + screenOn);
    }

    @Override
    public void onUserPresent() {
        Logger.error("SCAN <SearchBle>  onUserPresent()");
    }

    public void addListener(SearchListener searchListener) {
        if (searchListener == null) {
            Logger.error("SCAN <SearchBle> Error! addListener  searchListener == null");
            return;
        }
        // Duplicates are ignored; the first listener starts the tick loop, and later ones only
        // call onIdle, which does nothing.
        if (!listeners.contains(searchListener)) {
            listeners.add(searchListener);
        }
        Logger.debug("SCAN <SearchBle> addListener  ListenerList.size()=" + listeners.size());
        if (listeners.size() == 1) {
            restartScan();
        } else {
            onIdle();
        }
    }

    public final void initLeScanCallback() {
           leScanCallback = (device, rssi, scanRecord) -> handleLeScan(device, rssi, scanRecord);
    }

    public final void initScanCallback() {//5.0+ 才有新的扫描方法
        scanCallback = new ScanCallback() {
            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                Logger.error("SCAN <SearchBle>  onScanFailed()  errorCode:" + errorCode);
            }

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                if (result == null) return;
                BluetoothDevice device = result.getDevice();
                int rssi = result.getRssi();
                byte[] scanRecord = result.getScanRecord().getBytes();

                // Results go to the same handler as the legacy path; there is no scanning check
                // here.
                handleLeScan(device, rssi, scanRecord);
            }
        };
    }

    public void removeListener(SearchListener searchListener) {
        if (searchListener == null) {
            Logger.error("SCAN <SearchBle> Error! addListener  searchListener == null");
            return;
        }
        listeners.remove(searchListener);
        // When the last listener leaves, the tick loop is stopped and the scan is stopped through
        // message 2.
        if (listeners.size() == 0) {
            resetScan();
        }
    }

    public void resetState() {
        // Sets the counters as if a pause had just ended and records now, so the next toggle waits
        // 5 s.
        lastScanTime = System.currentTimeMillis();
        screenNum = 5;
        stopNum = 5;
        started = false;
    }

    public void onIdle() {
    }

    // Runs once a second: stops scanning while the screen is off, otherwise toggles a scan every few ticks.
    public final void scanTimerTask() {
        if (!scanEnabled) return;
        Logger.debug("SCAN <SearchBle>  stopNum=" + stopNum + "  stopTimeNum=5  screenNum=" + screenNum + "  isStart:" + started + "  receive:" + screenMonitor.isScreenOn() + "  isScanIng:" + scanning);
        // Counts up on every tick, screen on or off, until it reaches 5.
        if (screenNum < 5) {
            ++screenNum;
        }
        if (!screenMonitor.isScreenOn()) {//锁屏状态
            // Only a running scan is stopped; the counters are set so that, once the screen is
            // back on, screenNum must reach 5 before scanning resumes.
            if (scanning) {
                handler.sendEmptyMessage(2);
                started = false;
                stopNum = 5;
                screenNum = 0;
            }
            return;
        }

        if (screenNum < 5) {
            return;
        }

        // One more tick in the current phase; once it reaches 5, the toggle branch below is taken.
        ++stopNum;

        if (started && stopNum < 30) {//周期内等待

		} else if (!started && stopNum < 5) {//间隔内等待

        } else {
            if (started) {
				handler.removeMessages(2);
				handler.sendEmptyMessage(2);
            } else {
                // Example: after restartScan, stopNum goes 5→6 on the first tick, the interval
                // since lastScanTime is large, and message 1 starts a scan about 0.5 s later. Five
                // ticks on, less than 5 s has passed since that start, so one more tick passes
                // before the next toggle stops it.
                long intervalTime = Math.abs(System.currentTimeMillis() - lastScanTime);
                Logger.verbose("SCAN <SearchBle>  =====> scanTimerTask() intervalTime=" + intervalTime);
                // Less than 5 s since the last start: stopNum is stepped back, so the next tick
                // checks again.
                if (intervalTime < 5 * 1000) {
                    Logger.verbose("SCAN <SearchBle>  scanTimerTask  intervalTime=" + intervalTime);
                    stopNum--;
                    return;
                }
                // Any queued toggle is removed so that only one is pending.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 500);
            }
            // Starts counting the next phase from zero.
            stopNum = 0;
        }
    }

    //扫描广播消息
    public final void sendDeviceMessage(BleBase bleBase, byte[] scanRecord) {
        // The result is handed to the main-looper handler as JSON text in a Bundle, under key
        // "mBle" and message code 0.
        Bundle bundle = new Bundle();
        SearchBleBean search = new SearchBleBean();

        search.setBleBase(bleBase);
        search.setScanRecord(scanRecord);
        bundle.putString("mBle", gson.toJson(search));
        Message message = new Message();
        message.setData(bundle);
        message.what = 0;
        handler.sendMessage(message);
    }

	public final void handleLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device == null)
            return;
        if (StringUtils.isEmpty(device.getAddress()))
            return;

        // Every advertiser with an address is forwarded, named or not, with the name set to empty;
        // filtering is left to listeners such as BleSearchProxy.
        String deviceName = device.getName();
        if (StringUtils.isEmpty(deviceName)) {
            deviceName = "";
        }

        BleBase bleBase = new BleBase();
        bleBase.setName(deviceName);
        bleBase.setAddress(device.getAddress());
        bleBase.setRssi(rssi);

        List<UUID> uuidList = Base64Utils.decodeUuids(scanRecord);
        bleBase.setUuidList(uuidList);
        bleBase.setMtkDevice(MtkDeviceHead.containsKnownUuid(uuidList));
        bleBase.setNordicDevice(FilterHelper.containsNordicUuid(uuidList));
        sendDeviceMessage(bleBase, scanRecord);
    }



    public final void startScan() {
        // Returns without scanning if Bluetooth or location is off, leaving scanning false.
        if (!bluetoothState.isBluetoothOn()) {
            return;
        }
        if (!bluetoothState.isLocationOn()) {
            return;
        }
        onIdle();
        // scanning and lastScanTime are set before the callback check and the platform call.
        scanning = true;
        Logger.info( "SCAN <SearchBle>  startScan()");
        lastScanTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (scanCallback == null) {
                Logger.error( "SCAN <SearchBle>  startScan() scanCallback == null");
                return;
            }
            // This call is not inside a try, so a failure reaches the handler's catch.
            bluetoothState.getAdapter().getBluetoothLeScanner().startScan(ScanConfig.getScanFilters(), ScanConfig.getScanSettings(), scanCallback);
        } else {
            if (leScanCallback == null) {
                Logger.error( "SCAN <SearchBle>  startScan() leScanCallback == null");
                return;
            }
            bluetoothState.getAdapter().startLeScan(leScanCallback);
        }
    }

    public final void restartScan() {
        // Counters are set so the first tick, 1 s later, passes the screen and phase checks and
        // requests a scan.
        screenNum = 5;
        started = false;
        stopNum = 5;
        screenMonitor.refreshState();
        scheduleScanTimer();
    }

    public final void scheduleScanTimer() {
        // Clearing first leaves at most one tick chain; the flag is then turned back on.
        stopTimer();
        scanEnabled = true;
        handler.sendEmptyMessageDelayed(3, 1000);
    }

    public final void stopScan() {
        try {
		// Cleared before the platform call, so the flag reads false even if stopping throws.
		scanning=false;
        Logger.info( "SCAN <SearchBle>  stopScan()");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (scanCallback == null) {
                Logger.error( "SCAN <SearchBle>  stopScan() scanCallback == null");
                return;
            }
			bluetoothState.getAdapter().getBluetoothLeScanner().stopScan(scanCallback);
		} else {
            if (leScanCallback == null) {
                Logger.error( "SCAN <SearchBle>  stopScan() leScanCallback == null");
                return;
            }
			bluetoothState.getAdapter().stopLeScan(leScanCallback);
		}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resetScan() {
        // Stops the tick loop and posts one fresh stop message after removing any queued one.
        stopTimer();
        started = false;
        stopNum = 0;
        handler.removeMessages(2);
        handler.sendEmptyMessage(2);
    }
}
