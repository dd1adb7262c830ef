/*
 * While the link is down, a low-power system scan filtered to the bound watch's address is
 * registered with a broadcast PendingIntent. Each result reaches ScanReceiver, which calls
 * BandConnector.connect. startScan and stopScan build the same PendingIntent (request code 0, same
 * target), so stopScan cancels the scan that startScan registered. The lazily built singleton
 * keeps no state of its own.
 */
package connection;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rd.rdbluetooth.bean.ble.BleBase;

import java.util.Collections;

import app.notification.PrefsManager;
import app.sync.BandConnector;
import app.utils.Logger;
import ble.gatt.GattUuids;
import bluetooth.BluetoothAdapterHelper;

/**
 * A scan the system runs for the bound watch while the link is down, also when the app is not
 * running: a result wakes the device service, which reconnects.
 */
@SuppressLint("MissingPermission")
public class DeviceConnectionManager {
    /**
     * volatile makes the double-checked locking in getInstance safe, so other threads never see a
     * half-built instance.
     */
    private static volatile DeviceConnectionManager instance;

    /**
     * Receives the system's scan results (declared in the manifest).
     */
    public static class ScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The scan results in the intent are not read; any delivery just starts a connect.
            BandConnector.connect(context);
        }
    }

    public static DeviceConnectionManager getInstance() {
        if (instance == null) {
            synchronized (DeviceConnectionManager.class) {
                if (instance == null) {
                    instance = new DeviceConnectionManager();
                }
            }
        }
        return instance;
    }

    private static PendingIntent pendingIntent(Context context) {
        // FLAG_MUTABLE lets the system add the scan results to the intent it sends. The fixed
        // request code and target make later calls return the same PendingIntent.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, ScanReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    private static BluetoothLeScanner scanner() {
        BluetoothAdapter adapter = BluetoothAdapterHelper.getInstance().getAdapter();
        // Null when there is no adapter or Bluetooth is off, and then startScan and stopScan do
        // nothing.
        return adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
    }

    public void startScan(Context context) {
        BleBase bound = PrefsManager.getInstance().getBindingDevice();
        BluetoothLeScanner scanner = scanner();
        // Nothing is scanned when no watch is bound, when Bluetooth is off, or when background
        // scanning is turned off.
        if (bound == null || scanner == null || !GattUuids.getInstance().isBackgroundScanEnabled()) {
            return;
        }
        try {
            scanner.startScan(Collections.singletonList(new ScanFilter.Builder().setDeviceAddress(bound.getAddress()).build()),
                    new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build(), pendingIntent(context));
        } catch (RuntimeException e) {
            // The system scanner can throw runtime errors such as a SecurityException. They are
            // logged here so the caller carries on without a scan.
            Logger.error("DeviceConnectionManager startScan " + e.getMessage());
        }
    }

    public void stopScan(Context context) {
        BluetoothLeScanner scanner = scanner();
        if (scanner != null) {
            scanner.stopScan(pendingIntent(context));
        }
    }
}
