/*
 * Takes an oxygen reading from byte 2 of a live packet and stamps it with the time of parsing, not
 * a device time.
 */
package device.protocol;

import app.utils.DateUtils;

public class BloodOxygen extends NordicBean {

    public int bloodOxygen = 0;
    public long timestamp = 0;

    public BloodOxygen(int[] data) {
        super(ble.BleCommand.BO);
        if (data.length < 3) return;
        this.bloodOxygen = data[2] & 0xff;

        this.timestamp = DateUtils.getCurrentTimestamp();
    }

    public int getOxygen() {
        return bloodOxygen;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
