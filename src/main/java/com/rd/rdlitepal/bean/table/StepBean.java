package com.rd.rdlitepal.bean.table;

/**
 * One daily step total of a watch; the watch sends the running total and it overwrites the
 * day's row.
 */
public class StepBean extends WatchDataBean {

    private int watchStep = 0;
    private float watchDistance = 0;
    private float watchCalorie = 0;

    public int getWatchStep() {
        return watchStep;
    }

    public void setWatchStep(int watchStep) {
        this.watchStep = watchStep;
    }

    public float getWatchDistance() {
        return watchDistance;
    }

    public void setWatchDistance(float watchDistance) {
        this.watchDistance = watchDistance;
    }

    public float getWatchCalorie() {
        return watchCalorie;
    }

    public void setWatchCalorie(float watchCalorie) {
        this.watchCalorie = watchCalorie;
    }
}
