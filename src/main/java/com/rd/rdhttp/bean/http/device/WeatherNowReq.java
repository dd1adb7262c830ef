/*
 * Request body for the current weather: a fixed app code plus location, language, watch MAC and
 * project, each filled through a setter.
 */
package com.rd.rdhttp.bean.http.device;

/**
 * location is "longitude,latitude".
 */
public class WeatherNowReq {
    /**
     * Fixed at "9" with no setter, the same value the other request beans shown here send.
     */
    private String app = "9";

    private String location = "";

    private String lang = "";

    private String mac = "";

    private String project = "";

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProject(String project) {
        this.project = project;
    }

}
