package com.rd.rdlitepal.bean.table;

/**
 * One heart-rate reading in beats per minute.
 */
public class HeartRateBean extends WatchDataBean {

    private int watchHeartRate = 0;

    public int getWatchHeartRate() {
        return watchHeartRate;
    }

    public void setWatchHeartRate(int watchHeartRate) {
        this.watchHeartRate = watchHeartRate;
    }
}
