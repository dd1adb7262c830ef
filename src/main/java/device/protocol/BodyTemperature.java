/*
 * Builds a temperature from whole degrees in byte 2 plus tenths in byte 3, stamped with the time
 * of parsing.
 */
package device.protocol;

import app.utils.DateUtils;

public class BodyTemperature extends NordicBean {

    public long timestamp = 0;
    public float temperature = 0.f;

    public BodyTemperature(int[] data) {
        super(ble.BleCommand.Temp);
        if (data.length < 4) return;

        // Example: 36 and 5 give 36.5.
        this.temperature = (float) data[2] + ((float) data[3] / 10);
        this.timestamp = DateUtils.getCurrentTimestamp();
    }

    public float getTemperature() {
        return temperature;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
