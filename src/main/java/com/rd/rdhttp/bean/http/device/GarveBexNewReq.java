/*
 * Request bean whose fields are write-only through setters; unset ones keep their defaults of
 * empty strings and 0.
 */
package com.rd.rdhttp.bean.http.device;

/**
 * The watch's dial geometry; the server answers with the newest dials that fit it.
 */
public class GarveBexNewReq {
    /**
     * App identifier with no setter; GarveBexPageReq inherits it along with the geometry fields.
     */
    private String app = "9";

    private String screenSize = "";

    private String screenType = "";

    private int deviceType = 0;

    private int angleType = 0;

    private String majorVersion = "";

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

}
