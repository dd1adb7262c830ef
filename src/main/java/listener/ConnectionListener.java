package listener;

import ble.BleState;
import device.protocol.NordicBean;
import device.protocol.SyncRequest;

/**
 * What the GATT link hands to the protocol side: link states, decoded packets and the steps of a
 * history sync.
 */
public interface ConnectionListener {
    void onStateChanged(BleState state);

    void onReceive(NordicBean nordicBean);

    void onSyncState(SyncRequest syncRequest);
}
