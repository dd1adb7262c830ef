/*
 * Reads systolic and diastolic values from bytes 2 and 3 of a live blood-pressure packet and
 * stamps them with the time of parsing.
 */
package device.protocol;

import app.utils.DateUtils;

public class BloodPressure extends NordicBean {

    public int systolic = 0; //高压
    public int diastolic = 0; //低压

    public long timestamp = 0;

    public BloodPressure(int[] data) {
        super(ble.BleCommand.BP);

        // Short packets leave both values and the timestamp at zero.
        if (data.length < 4) return;

        this.timestamp = DateUtils.getCurrentTimestamp();

        this.systolic = data[2] & 0xff;
        this.diastolic = data[3] & 0xff;
    }

    public int getSystolic() {
        return systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
