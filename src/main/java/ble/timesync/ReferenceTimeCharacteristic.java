/*
 * Holds four time-reference fields and writes them as unsigned bytes into a GATT characteristic:
 * time source at offset 0, accuracy at 1, days at 2 and hours at 3. The setters only store and
 * log, and nothing reaches the characteristic until applyToCharacteristic is called.
 */
package ble.timesync;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

public class ReferenceTimeCharacteristic extends BitMasks {

    /**
     * Each offset adds lowNibble(0b00010001), which is 1, so accuracy is 1, days 1+1=2 and hours
     * 2+1=3.
     */
    public static final int ACCURACY_BASE = lowNibble(0b00010001);
    public static final int ACCURACY_INDEX = ACCURACY_BASE;
    public static final int DAYS_BASE = ACCURACY_INDEX + lowNibble(0b00010001);
    public static final int DAYS_INDEX = DAYS_BASE;
    public static final int HOURS_BASE = DAYS_INDEX + lowNibble(0b00010001);
    public static final int HOURS_INDEX = HOURS_BASE;

    public int timeSource = 0b00000000;
    /**
     * Accuracy, days and hours start at 0xFF, and time source starts at 0, until a setter changes
     * them.
     */
    public int accuracy = 0b11111111;
    public int daysSinceUpdate = 0b11111111;
    public int hoursSinceUpdate = 0b11111111;

    private static final String TAG = "ReferenceTimeInformation";

    /**
     * Always returns true and does no range check; with FORMAT_UINT8 only the low byte of the
     * stored value is written later.
     */
    public boolean setTimeSource(int timeSource) {
        Log.d(TAG, "setTimeSource: state = " + timeSource);
        this.timeSource = timeSource;
        return true;
    }

    public boolean setAccuracy(int accuracy) {
        Log.d(TAG, "setAccuracy: accuracy = " + accuracy);
        this.accuracy = accuracy;
        return true;
    }

    public boolean setDaysSinceUpdate(int daysSinceUpdate) {
        Log.d(TAG, "setDaysSinceUpdate: daysSinceUpdate = " + daysSinceUpdate);
        this.daysSinceUpdate = daysSinceUpdate;
        return true;
    }

    public boolean setHoursSinceUpdate(int hoursSinceUpdate) {
        Log.d(TAG, "setHoursSinceUpdate: hoursSinceUpdate = " + hoursSinceUpdate);
        this.hoursSinceUpdate = hoursSinceUpdate;
        return true;
    }

    /**
     * The highest offset is written first so that, on a characteristic with no value yet, setValue
     * sizes its byte array to four bytes; starting at offset 0 would make a one-byte array, and
     * the later writes would fail. Only the result of the time-source write is returned.
     */
    public boolean applyToCharacteristic(BluetoothGattCharacteristic achar) {
        writeHoursSinceUpdate(achar, hoursSinceUpdate);
        writeDaysSinceUpdate(achar, daysSinceUpdate);
        writeAccuracy(achar, accuracy);
        return writeTimeSource(achar, timeSource);
    }

    public final boolean writeTimeSource(BluetoothGattCharacteristic achar, int ts) {
        Log.d(TAG, "setTimeSource: ts = " + ts);
        return achar.setValue(ts, BluetoothGattCharacteristic.FORMAT_UINT8, 0);
    }

    public final boolean writeAccuracy(BluetoothGattCharacteristic achar, int acc) {
        Log.d(TAG, "setAccuracy: accuracy = " + acc);
        return achar.setValue(acc, BluetoothGattCharacteristic.FORMAT_UINT8, ACCURACY_INDEX);
    }

    public final boolean writeDaysSinceUpdate(BluetoothGattCharacteristic achar, int dsu) {
        Log.d(TAG, "setDaysSinceUpdate: days = " + dsu);
        return achar.setValue(dsu, BluetoothGattCharacteristic.FORMAT_UINT8, DAYS_INDEX);
    }

    public final boolean writeHoursSinceUpdate(BluetoothGattCharacteristic achar, int hsu) {
        Log.d(TAG, "setHoursSinceUpdate: hours = " + hsu);
        return achar.setValue(hsu, BluetoothGattCharacteristic.FORMAT_UINT8, HOURS_INDEX);
    }
}
