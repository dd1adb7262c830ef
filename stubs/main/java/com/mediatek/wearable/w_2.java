package com.mediatek.wearable;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the MediaTek wearable SDK's WearableListener (obfuscated name w_2).
 */
public interface w_2 {
    /**
     * onConnectChange(oldState, newState).
     */
    void a(int oldState, int newState);

    /**
     * onDeviceChange.
     */
    void b(BluetoothDevice device);

    /**
     * onDeviceScan.
     */
    void c(BluetoothDevice device);

    /**
     * onModeSwitch.
     */
    void d(int mode);
}
