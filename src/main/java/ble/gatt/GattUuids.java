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

    // ---- app features (account screens, routing); all on, so that every account job is reachable

    /**
     * Account UI: login routing at start, account and cancellation items.
     */
    public boolean isAccountUiEnabled() {
        return true;
    }

    /**
     * Logged-out users go to the guide screen.
     */
    public boolean isLoggedOutGuideEnabled() {
        return true;
    }

    public boolean isAccountEnabled() {
        return true;
    }

    public boolean isAccountLoginEnabled() {
        return true;
    }

    /**
     * The app language row in the settings.
     */
    public boolean isLanguageSettingEnabled() {
        return true;
    }

    /**
     * After a login the main screen opens (rather than the login screen just closing).
     */
    public boolean shouldOpenMain() {
        return true;
    }

    /**
     * An expired session clears the whole activity stack before the guide opens.
     */
    public boolean isClearTaskMode() {
        return true;
    }

    public boolean isAnalyticsEnabled() {
        return false;
    }

    public boolean isNickNameEnabled() {
        return true;
    }

    /**
     * A logged-in user's avatar is uploaded to the server.
     */
    public boolean isUploadEnabled() {
        return true;
    }

    /** Alarm slots the watch keeps (its settings carry five). */
    public int getMaxClockCount() {
        return 5;
    }

    /** The daily breathing goal in seconds: five sessions of a minute, one per reminder of the breathe setting. */
    public int getBreatheGoalSeconds() {
        return 300;
    }

    /**
     * The app language can be chosen in the app (applied to every screen as it is created).
     */
    public boolean isMultiLanguage() {
        return true;
    }

    /**
     * The watch service reconnects the bound watch by itself.
     */
    public boolean isAutoReconnectEnabled() {
        return true;
    }

    /**
     * The watch service may scan for the bound watch while the app is in the background.
     */
    public boolean isBackgroundScanEnabled() {
        return true;
    }
}
