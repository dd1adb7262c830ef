package com.rd.rdlitepal.bean.table;

/**
 * One sleep state change: watchSleepMode 0 awake, 1 light, 2 deep, lasting until the next row.
 */
public class SleepBean extends WatchDataBean {

    private int watchSleepMode = 0;

    public int getWatchSleepMode() {
        return watchSleepMode;
    }

    public void setWatchSleepMode(int watchSleepMode) {
        this.watchSleepMode = watchSleepMode;
    }
}
