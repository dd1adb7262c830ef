/*
 * Decodes a sleep block into timestamped segments. The block is a three-byte date followed by
 * three-byte entries of type, hour and minute. Entries with an hour from 21 to 23 get a date
 * adjusted by offsetDate, and other hours keep the block date.
 */
package device.protocol;

import android.annotation.SuppressLint;

import app.utils.DateUtils;

import java.util.ArrayList;
import java.util.Locale;

public class SleepList extends NordicBean {

    public static class SleepSegment {
        public long timestamp = 0;
        public int type = 0;

        public SleepSegment(int type, long timestamp) {
            this.type = type;
            this.timestamp = timestamp;
        }

        public int getType() {
            return type;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    public ArrayList<SleepSegment> segments = new ArrayList<>();

    @SuppressLint("DefaultLocale")
    public SleepList(byte[] data) {
        super(ble.BleCommand.Sleep);
        if (data.length < 6) return;
        // Lengths below six, meaning the header plus one entry, or not a multiple of three, give
        // no segments.
        if (data.length % 3 != 0) return;

        int pos = 0;
        // Java evaluates the pos++ arguments left to right, so year, month and day come from bytes
        // 0, 1 and 2.
        String strDate = String.format(Locale.ENGLISH, "20%02d-%02d-%02d",
                data[pos++] & 0xff, data[pos++] & 0xff, data[pos++] & 0xff);

        while (pos < data.length) {
            int type = data[pos++] & 0xff;

            // Types above 2 add no segment, but their hour and minute bytes are still consumed so
            // the following entries stay aligned.
            if (type <= 2) {
                int hour = data[pos++] & 0xff;
                int minute = data[pos++] & 0xff;

                String dt = strDate;
                if (hour >= 21 && hour < 24) {
                    dt = DateUtils.offsetDate(strDate, 0, -1);
                }
                String s = String.format(Locale.ENGLISH, "%s %02d:%02d:00", dt, hour, minute);

                long stamp = DateUtils.parseTimestamp(s);
                SleepSegment segment = new SleepSegment(type, stamp);
                segments.add(segment);
            } else {
                ++pos;
                ++pos;
            }
        }
    }


    public ArrayList<SleepSegment> getSegments() {
        return segments;
    }
}
