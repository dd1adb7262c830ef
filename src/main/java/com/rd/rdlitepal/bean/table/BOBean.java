/*
 * Table bean storing one blood-oxygen value, keyed by watch address and time through
 * WatchDataBean.
 */
package com.rd.rdlitepal.bean.table;

/**
 * One blood-oxygen reading in percent.
 */
public class BOBean extends WatchDataBean {

    private int watchBO = 0;

    public int getWatchBO() {
        return watchBO;
    }

    public void setWatchBO(int watchBO) {
        this.watchBO = watchBO;
    }
}
