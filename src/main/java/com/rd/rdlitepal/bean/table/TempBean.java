/*
 * Table bean holding one float temperature reading, keyed by watch address and time through
 * WatchDataBean.
 */
package com.rd.rdlitepal.bean.table;

/**
 * One body-temperature reading in degrees Celsius.
 */
public class TempBean extends WatchDataBean {

    private float watchTemp = 0;

    public float getWatchTemp() {
        return watchTemp;
    }

    public void setWatchTemp(float watchTemp) {
        this.watchTemp = watchTemp;
    }
}
