package com.rd.rdlitepal.bean.table;

/**
 * One sleep state change: watchSleepMode 0 awake, 1 light, 2 deep, lasting until the next row.
 */
public class SleepBean extends BaseDataSupport {

    private String address = "";
    private long watchDate = 0;
    private int watchSleepMode = 0;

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

    public int getWatchSleepMode() {
        return watchSleepMode;
    }

    public void setWatchSleepMode(int watchSleepMode) {
        this.watchSleepMode = watchSleepMode;
    }
}
