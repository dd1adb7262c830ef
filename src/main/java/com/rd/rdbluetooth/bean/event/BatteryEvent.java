/*
 * Event bean carrying the watch's battery report, posted like the other EventBean subclasses; it
 * only holds the four values with plain accessors.
 */
package com.rd.rdbluetooth.bean.event;

/**
 * Battery of the watch: percent, grade 0-5 for the icon, charge state and the low-power flag.
 */
public class BatteryEvent extends EventBean {
    /**
     * Percent; 0 until set.
     */
    private int battery;
    private int batteryLevel;
    /**
     * Charge state kept as an int, 0 until set; its codes are not defined here.
     */
    private int batteryState;
    /**
     * False until set; nothing here derives it from the percent.
     */
    private boolean lowPower;

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getBatteryState() {
        return batteryState;
    }

    public void setBatteryState(int batteryState) {
        this.batteryState = batteryState;
    }

    public boolean isLowPower() {
        return lowPower;
    }

    public void setLowPower(boolean lowPower) {
        this.lowPower = lowPower;
    }
}
