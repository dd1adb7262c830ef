package com.rd.rdhttp.bean.http.device;

/**
 * One page of the dial market: the watch's dial geometry (as in GarveBexNewReq), the dial type
 * ("0" pointer, "1" number, "2" custom) and the page (from 1) of pageSize dials.
 */
public class GarveBexPageReq {
    private String app = "9";

    private String screenSize = "";

    private String screenType = "";

    private int deviceType = 0;

    private int angleType = 0;

    private String majorVersion = "";

    private String dialType = "0";

    private int page = 1;

    private int pageSize = 12;

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setAngleType(int angleType) {
        this.angleType = angleType;
    }

    public void setMajorVersion(String majorVersion) {
        this.majorVersion = majorVersion;
    }

    public void setDialType(String dialType) {
        this.dialType = dialType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

}
