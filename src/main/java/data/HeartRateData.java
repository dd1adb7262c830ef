package data;

import com.rd.rdlitepal.bean.table.HeartRateBean;

/**
 * Heart rate of the home card: the latest reading of the day and the day's highest and lowest
 * (0 when the day has none).
 */
public class HeartRateData {

    private HeartRateBean heartRate;
    private int maxValue;
    private int minValue;

    public HeartRateBean getHeartRate() {
        return heartRate;
    }

    public void setFirst(HeartRateBean heartRate) {
        this.heartRate = heartRate;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMax(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMin(int minValue) {
        this.minValue = minValue;
    }
}
