package ble.gatt;

/**
 * Fixed GATT settings: 5 retries, a 10 s timeout, auto-connect, notifications and reconnect
 * enabled, no bonding, MTU request or high priority.
 */
public class GattUuids {
    /**
     * These UUIDs use the Bluetooth base UUID with short values 0x2222, 0x4444 and 0x0109.
     */
    public final String[] serviceUuids = new String[]{
            "00002222-0000-1000-8000-00805f9b34fb",
            "00004444-0000-1000-8000-00805f9b34fb"
    };
    public final String[] charUuids = new String[]{
            "00000109-0000-1000-8000-00805f9b34fb"
    };
    public static GattUuids instance;

    public static GattUuids getInstance() {
        if (instance == null) {
            instance = new GattUuids();
        }
        return instance;
    }

    /**
     * Returns the internal array, so any change a caller makes is seen by every user.
     */
    public String[] getServiceUuids() {
        return serviceUuids;
    }

    public String[] getCharacteristicUuids() {
        return charUuids;
    }

    public int getRetryCount() {
        return 5;
    }

    public int getTimeoutSeconds() {
        return 10;
    }

    public boolean isAutoConnectEnabled() {
        return true;
    }

    public boolean isBondingRequired() {
        return false;
    }

    public boolean isHighPriorityConnection() {
        return false;
    }

    public boolean isMtuRequestEnabled() {
        return false;
    }

    public boolean isNotifyEnabled() {
        return true;
    }

    public boolean isReconnectEnabled() {
        return true;
    }
}
