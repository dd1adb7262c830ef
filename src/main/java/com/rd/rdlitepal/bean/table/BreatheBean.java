package com.rd.rdlitepal.bean.table;

/**
 * Breathe training of one day: breatheTime in seconds.
 */
public class BreatheBean extends WatchDataBean {

    private int breatheTime = 0;

    public int getBreatheTime() {
        return breatheTime;
    }

    public void setBreatheTime(int breatheTime) {
        this.breatheTime = breatheTime;
    }
}
