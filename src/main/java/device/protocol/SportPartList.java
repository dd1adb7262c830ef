/*
 * Decodes a sport history block of 37-byte records into SportRecord objects. Each record carries a
 * start date and time, an end time on the same date, calories, heart rate, speed, distance,
 * intensity, cadence, level, four two-byte counters, a duration in seconds and a sport mode. The
 * parser derives a pace string from duration and distance and a duration string from the seconds,
 * and leaves notes, unit and remark empty. Several SportRecord getters return the same single
 * field under different names.
 */
package device.protocol;

import android.annotation.SuppressLint;

import app.utils.DateUtils;
import util.ByteUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SportPartList extends NordicBean {

    /**
     * Non-static inner class, so records exist only alongside an enclosing SportPartList; the
     * parser fills its public fields directly.
     */
    public class SportRecord {
        public long startTime = 0;//开始时间
        public int steps = 0;//步数
        public int calories = 0;//卡路里
        public float distance = 0;//距离
        public float speed = 0;//速度
        public String pace = "";//配速
        public int heartRate = 0;//心率
        public String duration = "";//持续时间
        public String notes = "";//备注
        public String unit = "";
        public String remark = "";

        public int intensity = 0;//运动强度
        public int level = 0;//等级
        public int cadence = 0;//踏速
        public int strokes = 0;//划桨
        public int laps = 0;//趟数
        public int rounds = 0;//环数
        public int sportMode = 0;
        public int sportTime = 0;

        public long getStartTime() {
            return startTime;
        }

        public int getSteps() {
            return steps;
        }

        public int getCalories() {
            return calories;
        }

        public float getDistance() {
            return distance;
        }

        public float getSpeed() {
            return speed;
        }

        public String getPace() {
            return pace;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public String getDuration() {
            return duration;
        }

        /**
         * Returns the same value as getStartTime.
         */
        public long getTimestamp() {
            return startTime;
        }

        public int getSportMode() {
            return sportMode;
        }

        /**
         * Duration in seconds.
         */
        public int getSportTime() {
            return sportTime;
        }

        /**
         * getCalorie and getStep are aliases of getCalories and getSteps.
         */
        public int getCalorie() {
            return calories;
        }

        public int getStep() {
            return steps;
        }

        /**
         * The record holds one pace ("m'ss''" per km) and one heart rate and cadence, so the
         * current, maximum, minimum and average values are the same.
         */
        public String getCurrentSpeed() {
            return pace;
        }

        public String getMaxSpeed() {
            return pace;
        }

        public String getMinSpeed() {
            return pace;
        }

        public String getAveSpeed() {
            return pace;
        }

        public int getMaxHeartRate() {
            return heartRate;
        }

        public int getMinHeartRate() {
            return heartRate;
        }

        public int getAveHeartRate() {
            return heartRate;
        }

        /**
         * All three Bp getters return cadence.
         */
        public int getMaxBp() {
            return cadence;
        }

        public int getMinBp() {
            return cadence;
        }

        public int getAveBp() {
            return cadence;
        }

        /**
         * Returns notes, which the parser sets to an empty string for every record.
         */
        public String getDataText() {
            return notes;
        }

        public int getIntensity() {
            return intensity;
        }

        public int getLevel() {
            return level;
        }

        public int getCadence() {
            return cadence;
        }

        public int getStrokes() {
            return strokes;
        }

        public int getLaps() {
            return laps;
        }

        public int getRounds() {
            return rounds;
        }

        public String getUnit() {
            return unit;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * Filled only in the constructor; getRecords returns this list itself rather than a copy.
     */
    public final List<SportRecord> records = new ArrayList<>();

    @SuppressLint("DefaultLocale")
    public SportPartList(byte[] data) {
        super(ble.BleCommand.SportPart);

        // A length that is not a whole number of records leaves the list empty.
        if (data.length % 37 != 0) return;

        int all = data.length / 37;
        // An empty block also returns here.
        if (all <= 0) return;

        records.clear();

        for (int i = 0; i < all; i++) {
            // A fresh 37-byte copy per record lets the fixed offsets below start at zero.
            byte[] b = new byte[37];
            System.arraycopy(data, i * 37, b, 0, b.length);

            SportRecord sportRecord = new SportRecord();

            // Offsets: 0-5 start date and time, 6-8 end time, 9 calories, 10-21 three four-byte
            // ints, 22-24 intensity, cadence and level.
            int pos = 0;
            // The pos++ arguments run left to right: month is byte 1, day 2, hour 3, minute 4 and
            // second 5.
            int year = (b[pos++] & 0xff) + 2000;
            sportRecord.startTime = DateUtils.toTimestamp(year, b[pos++] & 0xff,
                    b[pos++] & 0xff, b[pos++] & 0xff,
                    b[pos++] & 0xff, b[pos++] & 0xff);

            // same date as the start, own time of day
            long stopTime = DateUtils.toTimestamp(year, b[1] & 0xff,
                    b[2] & 0xff, b[pos++] & 0xff,
                    b[pos++] & 0xff, b[pos++] & 0xff);

            // One unsigned byte, so calories range from 0 to 255.
            sportRecord.calories = b[pos++] & 0xff;
            sportRecord.heartRate = ByteUtils.readInt(b, pos);
            pos += 4;
            // Speed is sent in tenths, so a raw 125 gives 12.5.
            sportRecord.speed = ByteUtils.readInt(b, pos) / 10.f;
            pos += 4;
            // Stored as a float but taken from a whole-number field, so it never has a fraction.
            sportRecord.distance = ByteUtils.readInt(b, pos);
            pos += 4;
            sportRecord.intensity = b[pos++] & 0xff;
            sportRecord.cadence = b[pos++] & 0xff;
            sportRecord.level = b[pos++] & 0xff;
            // Strokes, rounds, laps and steps are two-byte fields at offsets 25 to 31; bytes 35
            // and 36 follow the duration.
            sportRecord.strokes = ByteUtils.readShort(b, pos);
            pos += 2;
            sportRecord.rounds = ByteUtils.readShort(b, pos);
            pos += 2;
            sportRecord.laps = ByteUtils.readShort(b, pos);
            pos += 2;
            sportRecord.steps = ByteUtils.readShort(b, pos);
            pos += 2;
            // Duration in seconds; it feeds both the pace and the duration text below.
            int duration = ByteUtils.readShort(b, pos);
            pos += 2;
            sportRecord.sportTime = duration;
            // Byte 35 names the sport (SportType value); byte 36 is spare.
            sportRecord.sportMode = b[pos] & 0xff;
            // Pace is seconds per 1000 distance units, and a zero distance leaves pace empty with
            // no division. Example: 1800 s over 5000 gives 360, printed as 6'00''.
            if (sportRecord.distance > 0) {
                sportRecord.pace = formatPace((int) (duration * 1000 / sportRecord.distance));
            }
            // Uses the same m'ss'' format, so 3725 seconds prints as 62'05''.
            String strDuration = formatPace(duration);
            sportRecord.duration = strDuration;

            // These three text fields have no source in the record bytes.
            sportRecord.notes = "";
            sportRecord.remark = "";
            sportRecord.unit = "";

            records.add(sportRecord);
        }

    }

    /**
     * Splits seconds into whole minutes and remaining seconds; minutes are neither capped nor
     * split into hours, and %01d adds no padding. Example: 75 gives 1'15''.
     */
    public final String formatPace(int duration) {//m'ss''
        int sec = duration % 60;
        double min = (double) duration / 60.0;
        return String.format(Locale.ENGLISH, "%1$01d'%2$02d''", (int) Math.floor(min), sec);
    }

    public List<SportRecord> getRecords() {
        return records;
    }
}
