package connection;

import com.rd.rdbluetooth.bean.ble.BleBase;

/**
 * The reconnect cycle asks the connection manager to connect the bound watch it found, or to drop
 * a connect attempt that timed out.
 */
public interface ConnectionListener {
    void onReconnect(BleBase bleBase);

    void onDisconnect();
}
