/*
 * Reads today's step totals from a live packet and stamps them with getTodayTimestamp. Steps,
 * distance in tenths and calories are three four-byte big-endian values starting at byte 2.
 */
package device.protocol;

import app.utils.DateUtils;

public class StepData2 extends NordicBean {

    public long timestamp = 0;
    public int steps = 0;
    public float calories = 0;
    public float distance = 0;

    public StepData2(int[] data) {
        super(ble.BleCommand.Step);
        if (data.length < 14) return;

        // Values are joined with + and no masking, so each one must already lie between 0 and 255
        // for the shifts to land correctly.
        this.steps = (data[2] << 24) + (data[3] << 16) + (data[4] << 8) + data[5];
        // Example: distance bytes 0, 0, 4, 210 give 1234, stored as 123.4.
        this.distance = ((float) ((data[6] << 24) + (data[7] << 16) + (data[8] << 8) + data[9])) / 10.0f;
        this.calories = (data[10] << 24) + (data[11] << 16) + (data[12] << 8) + data[13];

        this.timestamp = DateUtils.getTodayTimestamp();
    }

    public float getDistance() {
        return distance;
    }

    public float getCalories() {
        return calories;
    }

    public int getSteps() {
        return steps;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
