/*
 * Holds one shared instance that stores a connection-state listener and a device callback.
 * getInstance creates it on the first call and ignores its Context, and release clears both
 * references.
 */
package controller;

import android.content.Context;

import com.mediatek.wearable.d_2;

import callback.ConnectStateListener;
import callback.DeviceCallback;

/**
 * Keeps who hears about the MediaTek-family link: state changes and the watch it talks to.
 */
public class ConnectionController extends d_2 {
    private static ConnectionController instance;
    private ConnectStateListener connectStateListener;
    private DeviceCallback deviceCallback;

    private ConnectionController() {
        super("[ConnectionController]", 9);
    }

    public static ConnectionController getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectionController();
        }
        return instance;
    }

    public void setConnectStateListener(ConnectStateListener listener) {
        connectStateListener = listener;
    }

    public void setDeviceCallback(DeviceCallback callback) {
        deviceCallback = callback;
    }

    /**
     * The shared instance outlives the screens that set these, so dropping the references stops it
     * holding on to them.
     */
    public void release() {
        connectStateListener = null;
        deviceCallback = null;
    }
}
