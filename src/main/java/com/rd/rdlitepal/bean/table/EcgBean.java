/*
 * Table bean for one ECG measurement, inheriting the address and date keys from WatchDataBean;
 * every column is a plain getter/setter pair with no checks.
 */
package com.rd.rdlitepal.bean.table;

/**
 * One ECG measurement: the samples and the heart-rate list as JSON, heart-rate figures and the
 * recording settings.
 */
public class EcgBean extends WatchDataBean {

    /**
     * Both series are stored as JSON text and start empty, so readers must handle an empty string
     * before parsing.
     */
    private String ecgDataJson = "";
    private String ecgHrDataJson = "";
    /**
     * Heart-rate figures kept beside ecgHrDataJson; nothing here derives them from the list, so
     * the writer must keep the two consistent.
     */
    private int maxHr = 0;
    private int minHr = 0;
    private int avgHr = 0;
    /**
     * Recording settings stored as raw ints; this class gives them no units or ranges.
     */
    private int ecgSpeed = 0;
    private int ecgGain = 0;
    private int ecgRate = 0;
    private int ecgDimension = 0;

    public String getEcgDataJson() {
        return ecgDataJson;
    }

    public void setEcgDataJson(String ecgDataJson) {
        this.ecgDataJson = ecgDataJson;
    }

    public String getEcgHrDataJson() {
        return ecgHrDataJson;
    }

    public void setEcgHrDataJson(String ecgHrDataJson) {
        this.ecgHrDataJson = ecgHrDataJson;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    public int getMinHr() {
        return minHr;
    }

    public void setMinHr(int minHr) {
        this.minHr = minHr;
    }

    public int getAvgHr() {
        return avgHr;
    }

    public void setAvgHr(int avgHr) {
        this.avgHr = avgHr;
    }

    public int getEcgSpeed() {
        return ecgSpeed;
    }

    public void setEcgSpeed(int ecgSpeed) {
        this.ecgSpeed = ecgSpeed;
    }

    public int getEcgGain() {
        return ecgGain;
    }

    public void setEcgGain(int ecgGain) {
        this.ecgGain = ecgGain;
    }

    public int getEcgRate() {
        return ecgRate;
    }

    public void setEcgRate(int ecgRate) {
        this.ecgRate = ecgRate;
    }

    public int getEcgDimension() {
        return ecgDimension;
    }

    public void setEcgDimension(int ecgDimension) {
        this.ecgDimension = ecgDimension;
    }
}
