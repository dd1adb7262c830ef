package ble;

/**
 * Steps of the GATT link to a watch, as GattManager reports them to its listener.
 */
public enum BleState {
    Disconnect,
    Connecting,
    Connected,
    ServicesDiscovered,
    Authenticated,
    Authenticated_fail,
    Unbind
}
