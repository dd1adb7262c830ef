package device.protocol;

import app.utils.DateUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 收->历史心率 (10/5 parts): seven-byte records like the blood oxygen parts: year offset from
 * 2000, month, day, hour, minute, second, heart rate.
 */
public class HeartRateDataPacket extends NordicBean {

    public class HeartRatePartItem {
        public long timestamp;
        public int heartRate;

        public HeartRatePartItem(int heartRate, long timestamp) {
            this.heartRate = heartRate;
            this.timestamp = timestamp;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    public ArrayList<HeartRatePartItem> parts = new ArrayList<>();

    public HeartRateDataPacket(byte[] data) {
        super(ble.BleCommand.HeartRatePart);
        // A length that is not a whole number of records drops them all, as in the other lists.
        if (data.length % 7 != 0) return;
        for (int i = 0; i < data.length; i += 7) {
            String strTime = String.format(Locale.ENGLISH, "20%02d-%02d-%02d %02d:%02d:%02d",
                    data[i] & 0xFF, data[i + 1] & 0xFF, data[i + 2] & 0xFF,
                    data[i + 3] & 0xFF, data[i + 4] & 0xFF, data[i + 5] & 0xFF);
            parts.add(new HeartRatePartItem(data[i + 6] & 0xFF, DateUtils.parseTimestamp(strTime)));
        }
    }

    public ArrayList<HeartRatePartItem> getParts() {
        return parts;
    }
}
