/*
 * Decodes a temperature history block of eight-byte records into timestamped records. Each record
 * holds a two-digit year, month, day, hour, minute and second, followed by whole degrees and
 * tenths.
 */
package device.protocol;

import app.utils.DateUtils;

import java.util.ArrayList;
import java.util.Locale;

public class TemperaturePartList extends NordicBean {

    /**
     * Non-static inner class, so each record is tied to an enclosing list instance.
     */
    public class TemperatureRecord {
        public long timestamp = 0;
        public float temperature = 0.f;

        public TemperatureRecord(float temperature, long timestamp) {
            this.temperature = temperature;
            this.timestamp = timestamp;
        }

        public float getTemperature() {
            return temperature;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    public ArrayList<TemperatureRecord> parts = new ArrayList<>();

    public TemperaturePartList(byte[] data) {
        super(ble.BleCommand.TempPart);
        // Lengths that are not a multiple of eight give no records; an empty array passes and also
        // gives none.
        if (data.length % 8 != 0) return;

        for (int i = 0; i < data.length; i += 8) {
            // Each date byte is masked to 0..255 and zero-padded after the fixed 20 century prefix
            // before parseTimestamp reads the text.
            String strTime = String.format(Locale.ENGLISH, "20%02d-%02d-%02d %02d:%02d:%02d",
                    data[i + 0] & 0xFF,
                    data[i + 1] & 0xFF,
                    data[i + 2] & 0xFF,
                    data[i + 3] & 0xFF,
                    data[i + 4] & 0xFF,
                    data[i + 5] & 0xFF
            );
            long timestamp = DateUtils.parseTimestamp(strTime);
            // Example: 37 and 2 give 37.2; a tenths byte of 15 adds 1.5.
            float temperature = (float) (data[i + 6] & 0xff) + ((float) (data[i + 7] & 0xff) / 10);
            TemperatureRecord part = new TemperatureRecord(temperature, timestamp);
            this.parts.add(part);
        }
    }

    public ArrayList<TemperatureRecord> getRecords() {
        return parts;
    }
}
