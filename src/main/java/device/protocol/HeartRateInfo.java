package device.protocol;

import app.utils.DateUtils;

/**
 * 收->实时心率 (10/10): one value, the heart rate; the time is when it arrives.
 */
public class HeartRateInfo extends NordicBean {
    public int heartRate = 0;
    public long timestamp = 0;

    public HeartRateInfo(int[] data) {
        super(ble.BleCommand.HeartRate);
        if (data.length < 3) return;
        this.heartRate = data[2];
        this.timestamp = DateUtils.getCurrentTimestamp();
    }

    public int getHeartRate() {
        return heartRate;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
