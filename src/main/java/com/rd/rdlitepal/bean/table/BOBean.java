package com.rd.rdlitepal.bean.table;

/**
 * One blood-oxygen reading in percent.
 */
public class BOBean extends BaseDataSupport {

    private String address = "";
    private long watchDate = 0;
    private int watchBO = 0;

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

    public int getWatchBO() {
        return watchBO;
    }

    public void setWatchBO(int watchBO) {
        this.watchBO = watchBO;
    }
}
