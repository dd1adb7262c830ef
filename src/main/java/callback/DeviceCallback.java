package callback;

import android.bluetooth.BluetoothDevice;

/**
 * The MediaTek-family watch the link talks to changed.
 */
public interface DeviceCallback {
    void onDeviceChanged(BluetoothDevice device);
}
