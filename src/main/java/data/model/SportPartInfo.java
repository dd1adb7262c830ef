/*
 * Parses a split sport-segment packet: field 5 is the type, field 6 a '|'-separated start time,
 * fields 7 to 10 the index, speed, distance and pace, field 12 the duration and field 15 the
 * calories, and every field from 5 onward is also joined into remarks. The pace, heart rate, step
 * and cadence fields that are not read here keep their initial values.
 */
package data.model;

import app.utils.DateUtils;
import app.utils.Logger;
import app.utils.SpeedUtils;
import app.utils.StringUtils;

import java.util.Arrays;
import java.util.Locale;

public class SportPartInfo extends FotaInfo {
    public int type;
    public long startTime;
    public int index;
    public float speed;//速度
    public float distance;//距离
    public String averagePace = "0'00''";//平均配速
    public String maxPace = "0'00''";//最大配速
    public String minPace = "0'00''";//最小配速
    public int maxHeartRate = 0;//最大心率
    public int calories = 0;//消耗卡路里
    public int minHeartRate = 0;//最小心率
    public int avgHeartRate = 0;//平均心率
    public int duration = 0;//持续时间
    public int stepCount = 0;//步数
    public int cadence = 0;//步频
    public String paceText = "0'00''";
    public String remarks;

    public SportPartInfo(String[] data) {
        super(PacketFlags.SportPart);
        // Logs the whole raw array at error level for every packet.
        Logger.error("SportPart:" + Arrays.toString(data));
        type = StringUtils.parseInt(data[5]);
        // Field 6 must split into at least six parts, from year to second, and data must reach
        // index 15, or an ArrayIndexOutOfBoundsException is thrown.
        String[] timeText = data[6].split("\\|");
        String dateText = String.format(Locale.ENGLISH, "%s-%s-%s %s:%s:%s", timeText[0], timeText[1], timeText[2], timeText[3], timeText[4], timeText[5]);
        startTime = DateUtils.parseTime(dateText);
        index = StringUtils.parseInt(data[7]);
        speed = StringUtils.parseFloat(data[8]);
        distance = StringUtils.parseFloat(data[9]);
        duration = StringUtils.parseInt(data[12]);
        calories = StringUtils.parseInt(data[15]);
        // Field 10 is parsed as an integer and passed to SpeedUtils.formatPace, which produces
        // paceText.
        paceText = SpeedUtils.formatPace(StringUtils.parseInt(data[10]));
        // everything from index 5 up to the "end" marker
        StringBuilder sb = new StringBuilder();
        // Starts at index 5 and stops before the first "end" or at the end of the array; if fields
        // 5 to 8 are "1", "x", "end", "y", remarks is "1 x".
        int endIndex = 5;
        for (; endIndex < data.length; endIndex++) {
            if (data[endIndex].equals("end"))
                break;
            sb.append(data[endIndex]).append(" ");
        }
        remarks = sb.toString().trim();
    }

    public int getDuration() {
        return duration;
    }

    public String getMaxPace() {
        return maxPace;
    }

    public int getCalories() {
        return calories;
    }

    public float getDistance() {
        return distance;
    }

    public String getRemarks() {
        return remarks;
    }

    public float getSpeed() {
        return speed;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public String getAveragePace() {
        return averagePace;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getCadence() {
        return cadence;
    }

    public String getMinPace() {
        return minPace;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public int getStepCount() {
        return stepCount;
    }

    public String getPaceText() {
        return paceText;
    }
}
