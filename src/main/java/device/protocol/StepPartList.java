/*
 * Turns a day's cumulative step block into per-hour increments. A four-byte header holds the
 * two-digit year, month, day and the last hour covered. Each hour then has a 12-byte slot of
 * running steps, distance in tenths and calories. The loop subtracts the previous totals from each
 * slot, records an hour only when its step count grew, and stops at the first hour that has not
 * yet begun.
 */
package device.protocol;

import android.annotation.SuppressLint;

import app.utils.DateUtils;
import app.utils.Logger;
import codec.Base64Utils;

import java.util.ArrayList;
import java.util.Locale;

public class StepPartList extends NordicBean {

    public class StepPartData {
        public long timestamp = 0;
        public int steps = 0;
        public float distance = 0;
        public float calories = 0;

        public StepPartData(int stepPart, float distancePart, float caloriesPart, long openedTime) {
            this.steps = stepPart;
            this.distance = distancePart;
            this.calories = caloriesPart;
            this.timestamp = openedTime;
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

    public final ArrayList<StepPartData> stepParts = new ArrayList<>();

    @SuppressLint("DefaultLocale")
    public StepPartList(byte[] data) {
        super(ble.BleCommand.StepPart);

        if (data.length < 4) return;

        int pos = 0;
        // Byte 3 is the last hour present, and any value of 24 or above is rejected.
        int hour = data[pos + 3];
        if(hour >= 24) return;

        int steps = 0;
        float distance = 0;
        float calories = 0;
        pos = 4;
        // The body after the header must be whole 12-byte slots that cover hours 0 through hour;
        // slots beyond that are ignored.
        if ((data.length - pos) % 12 != 0) return;
        if (data.length < pos + (hour + 1) * 12) return;

        Logger.debug("data=" + Base64Utils.toDisplayString(data));

        long currentTime = System.currentTimeMillis();
        for (int i = 0; i <= hour; i++) {
            // Builds each hour's start as yyyy-MM-dd HH:00:00 and compares it with the clock read
            // once before the loop.
            long openTime = DateUtils.parseTimestamp(String.format(Locale.ENGLISH, "20%02d-%02d-%02d %02d:00:00",
                    data[0], data[1], data[2], i));
            // An hour that has not yet begun ends the loop, so later slots are never read.
            if(openTime > currentTime) {
                break;
            }

            // each hour holds running totals as three big-endian ints
            int p = pos + i * 12;
            int temp1_1 = ((data[p] & 0xff) << 24)
                    + ((data[p + 1] & 0xff) << 16) + ((data[p + 2] & 0xff) << 8);
            int temp1_2 = (data[p + 3] & 0xff);

            // A zero step total skips the hour without updating the running totals, so the next
            // nonzero hour is measured against the last nonzero one.
            if ((temp1_1 + temp1_2) == 0) continue;

            int temp2_1 = ((data[p + 4] & 0xff) << 24) + ((data[p + 5] & 0xff) << 16) + ((data[p + 6] & 0xff) << 8);
            int temp2_2 = (data[p + 7] & 0xff);
            int temp3_1 = ((data[p + 8] & 0xff) << 24) + ((data[p + 9] & 0xff) << 16) + ((data[p + 10] & 0xff) << 8);
            int temp3_2 = (data[p + 11] & 0xff);

            int t1 = (temp1_1 + temp1_2);
            int t2 = (temp2_1 + temp2_2);
            int t3 = (temp3_1 + temp3_2);

            float f1 = t2 / 10.0f;
            // Example: totals of 500 and then 800 steps give an entry of 300 for the second hour.
            int s1 = t1 - steps;
            float f2 = f1 - distance;
            float c = t3 - calories;

            // Hours with no step gain add no entry but still advance the baseline below.
            if (s1 > 0) {
                StepPartData partData = new StepPartData(s1, f2, c, openTime);
                stepParts.add(partData);
            }

            steps = t1;
            distance = f1;
            calories = t3;
        }
    }

    public ArrayList<StepPartData> getStepParts() {
        return stepParts;
    }
}
