package ble.scan;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.Build;

import java.util.List;

/**
 * Scan parameters of the searches. No filter (null): Nordic and MTK watches advertise different
 * services, and the results are sorted by their UUIDs afterwards.
 */
public class ScanConfig {

    public static List<ScanFilter> getScanFilters() {
        return null;
    }

    public static ScanSettings getScanSettings() {
        return new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
    }

    /**
     * With the screen off, Android 8+ only delivers scans that are not low-latency.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static ScanSettings getScanSettingsApi26() {
        return new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                .setLegacy(true)
                .build();
    }
}
