package com.rd.rdlitepal.bean.table;

/**
 * A row of the watch's health data: the watch (address = its MAC) and the time it stands for
 * (watchDate, epoch milliseconds). Writers find a row again by the two.
 */
public class WatchDataBean extends BaseDataSupport {

    private String address = "";
    private long watchDate = 0;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }
}
