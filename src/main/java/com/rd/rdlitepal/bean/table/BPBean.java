/*
 * Table bean pairing a systolic and a diastolic value for one watch and time; both stay 0 until
 * set.
 */
package com.rd.rdlitepal.bean.table;

/**
 * One blood-pressure reading: watchHp systolic, watchLp diastolic (mmHg).
 */
public class BPBean extends WatchDataBean {

    private int watchHp = 0;
    private int watchLp = 0;

    public int getWatchHp() {
        return watchHp;
    }

    public void setWatchHp(int watchHp) {
        this.watchHp = watchHp;
    }

    public int getWatchLp() {
        return watchLp;
    }

    public void setWatchLp(int watchLp) {
        this.watchLp = watchLp;
    }
}
