package event;

import com.rd.rdbluetooth.bean.ble.BleBase;

/**
 * A watch found by a scan.
 */
public interface SearchListener {
    void onDeviceFound(BleBase bleBase);
}
