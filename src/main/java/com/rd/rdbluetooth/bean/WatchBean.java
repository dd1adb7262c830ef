/*
 * Holds watch display settings. Two setters clamp their values into small ranges: remindModel into
 * 0..2 and timeUnit into 0..1. The other fields are stored as given.
 */
package com.rd.rdbluetooth.bean;

public class WatchBean {

    private boolean camera = false;
    private boolean checkApp = false;
    private int timeUnit = 0;
    /**
     * Starts at 5 and is stored as given by setBrightTime, without clamping.
     */
    private int brightTime = 5; //亮屏时间
    private boolean Weather = true; //是否显示天气
    /**
     * Starts at 0 by Java's default for int, which is already inside the clamped range.
     */
    private int remindModel; // 提醒模式

    public int getBrightTime() {
        return brightTime;
    }

    public int getRemindModel() {
        return remindModel;
    }

    public int getTimeUnit() {
        return timeUnit;
    }

    public boolean isCamera() {
        return camera;
    }

    public boolean isCheckApp() {
        return checkApp;
    }

    public boolean isWeather() {
        return Weather;
    }

    public void setBrightTime(int brightTime) {
        this.brightTime = brightTime;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public void setCheckApp(boolean checkApp) {
        this.checkApp = checkApp;
    }

    public void setRemindModel(int remindModel) {
        // Clamps the value into 0..2, so -1 becomes 0 and 5 becomes 2.
        if (remindModel < 0) {
            remindModel = 0;
        } else {
            remindModel = Math.min(remindModel, 2);
        }
        this.remindModel = remindModel;
    }

    public void setTimeUnit(int timeUnit) {
        // Clamps the value into 0..1, so a value of 3 is stored as 1.
        if (timeUnit < 0) {
            timeUnit = 0;
        } else {
            timeUnit = Math.min(timeUnit, 1);
        }
        this.timeUnit = timeUnit;
    }

    public void setWeather(boolean weather) {
        Weather = weather;
    }

}
