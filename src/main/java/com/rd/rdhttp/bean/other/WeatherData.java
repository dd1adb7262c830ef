/*
 * Holds one weather entry: condition code, date, location, and current, maximum and minimum
 * temperature, all as Strings. Unlike the request beans, no field has a default, so each getter
 * returns null until its setter runs.
 */
package com.rd.rdhttp.bean.other;

public class WeatherData {
    private String condCode;

    private String date;

    private String location;

    /**
     * Temperatures are kept as text, so callers must parse tmp, tmpMax and tmpMin before any
     * numeric comparison.
     */
    private String tmp;

    private String tmpMax;

    private String tmpMin;

    public String getCondCode() {
        return condCode;
    }

    public String getDate() {
        return date;
    }

    public String getLocation() {
        return location;
    }

    public String getTmp() {
        return tmp;
    }

    public String getTmpMax() {
        return tmpMax;
    }

    public String getTmpMin() {
        return tmpMin;
    }

    public void setCondCode(String condCode) {
        this.condCode = condCode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public void setTmpMax(String tmpMax) {
        this.tmpMax = tmpMax;
    }

    public void setTmpMin(String tmpMin) {
        this.tmpMin = tmpMin;
    }
}
