/*
 * Receives a time value as a long timestamp together with an accuracy number.
 */
package ble.timesync;

public interface TimeListener {
    void onTimeReceived(long timestamp, int accuracy);
}
