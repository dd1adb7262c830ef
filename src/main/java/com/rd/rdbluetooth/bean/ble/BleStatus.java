package com.rd.rdbluetooth.bean.ble;

/**
 * Link state of the watch: -2 unbound or connect failed, -1 disconnected (a bound watch waits to
 * reconnect), 0 connecting, 1 connected, 2 services discovered, 3 watch info received.
 */
public class BleStatus implements Cloneable {
    private int state = -2;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The link is up and the watch's service found (2), or its info received (3): commands may be
     * sent. The phone settings that ask for the info go out at 2.
     */
    public boolean isAuthenticated() {
        return state >= 2;
    }

    @Override
    public BleStatus clone() {
        try {
            return (BleStatus) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
