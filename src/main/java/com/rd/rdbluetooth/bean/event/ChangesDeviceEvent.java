/*
 * Event bean bundling the bound watch, its link state and its feature flags, so subscribers
 * receive them together.
 */
package com.rd.rdbluetooth.bean.event;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;

/**
 * The watch the app is bound to, its link state and its feature flags.
 */
public class ChangesDeviceEvent extends EventBean {
    private BleBase bleBase;
    private BleStatus bleStatus;
    /**
     * Starts as a fresh DevicePlatform rather than null, so getDevicePlatform returns an object
     * even if it was never set.
     */
    private DevicePlatform devicePlatform = new DevicePlatform();

    /**
     * Keeps both arguments by reference, not copies; pass a BleStatus clone if later state changes
     * must not show in this event.
     */
    public ChangesDeviceEvent(BleBase bleBase, BleStatus bleStatus) {
        this.bleBase = bleBase;
        this.bleStatus = bleStatus;
    }

    public BleBase getBleBase() {
        return bleBase;
    }

    public void setBleBase(BleBase bleBase) {
        this.bleBase = bleBase;
    }

    public BleStatus getBleStatus() {
        return bleStatus;
    }

    public void setBleStatus(BleStatus bleStatus) {
        this.bleStatus = bleStatus;
    }

    public DevicePlatform getDevicePlatform() {
        return devicePlatform;
    }

    public void setDevicePlatform(DevicePlatform devicePlatform) {
        this.devicePlatform = devicePlatform;
    }
}
