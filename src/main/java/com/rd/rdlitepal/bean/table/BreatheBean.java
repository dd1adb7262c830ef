package com.rd.rdlitepal.bean.table;

/**
 * Breathe training of one day: breatheTime in seconds.
 */
public class BreatheBean extends BaseDataSupport {

    private String address = "";
    private long watchDate = 0;
    private int breatheTime = 0;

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

    public int getBreatheTime() {
        return breatheTime;
    }

    public void setBreatheTime(int breatheTime) {
        this.breatheTime = breatheTime;
    }
}
