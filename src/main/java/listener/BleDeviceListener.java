package listener;

import com.rd.rdbluetooth.bean.ble.BleBase;

import event.SearchListener;

/**
 * A watch found by the scan BleConnectPresenter runs, taken in onResult.
 */
public interface BleDeviceListener extends SearchListener {

    void onResult(BleBase ble);

    @Override
    default void onDeviceFound(BleBase bleBase) {
        onResult(bleBase);
    }
}
