/*
 * Decodes a history block of seven-byte records into timestamped oxygen parts. Each record holds a
 * two-digit year, month, day, hour, minute and second, followed by the oxygen value.
 */
package device.protocol;

import app.utils.DateUtils;

import java.util.ArrayList;
import java.util.Locale;

public class BloodOxygenPartList extends NordicBean {

    /**
     * Non-static inner class, so each part is tied to an enclosing list instance.
     */
    public class BloodOxygenPart {
        public long timestamp = 0;
        public int bloodOxygen = 0;

        public BloodOxygenPart(int bloodOxygen, long timestamp) {
            this.bloodOxygen = bloodOxygen;
            this.timestamp = timestamp;
        }

        public int getOxygen() {
            return bloodOxygen;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    public ArrayList<BloodOxygenPart> parts = new ArrayList<>();

    public BloodOxygenPartList(byte[] data) {
        super(ble.BleCommand.BoPart);
        // Any length that is not a multiple of seven yields an empty list, including one with a
        // truncated last record; an empty array passes and also yields none.
        if (data.length % 7 != 0) return;

        for (int i = 0; i < data.length; i += 7) {
            // Each date byte is masked to 0..255 and zero-padded to two digits after the fixed 20
            // century prefix, giving yyyy-MM-dd HH:mm:ss text for parseTimestamp.
            String strTime = String.format(Locale.ENGLISH, "20%02d-%02d-%02d %02d:%02d:%02d",
                    data[i + 0] & 0xFF,
                    data[i + 1] & 0xFF,
                    data[i + 2] & 0xFF,
                    data[i + 3] & 0xFF,
                    data[i + 4] & 0xFF,
                    data[i + 5] & 0xFF
            );
            long timestamp = DateUtils.parseTimestamp(strTime);
            int bloodOxygen = data[i + 6] & 0xff;
            BloodOxygenPart part = new BloodOxygenPart(bloodOxygen, timestamp);
            this.parts.add(part);
        }
    }

    public ArrayList<BloodOxygenPart> getParts() {
        return parts;
    }
}
