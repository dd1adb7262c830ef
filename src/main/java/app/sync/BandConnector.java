package app.sync;

import android.content.Context;
import android.content.Intent;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.main.BluetoothLeService;

/**
 * How the screens talk to the device service (BluetoothLeService): each call starts it with an
 * action, which also starts the service the first time.
 */
public class BandConnector {
    public static final String CONNECT_ACTION_START = "CONNECT_ACTION_START";
    public static final String CONNECT_ACTION_CONNECT = "CONNECT_ACTION_CONNECT";
    public static final String CONNECT_ACTION_UNBINDING = "CONNECT_ACTION_UNBINDING";
    public static final String CONNECT_ACTION_WEATHER_SYNC = "CONNECT_ACTION_WEATHER_SYNC";
    public static final String CONNECT_ACTION_SET_SUSPEND_REC = "CONNECT_ACTION_SET_SUSPEND_REC";
    public static final String SMS_PERMISSION_CHANGE = "SMS_PERMISSION_CHANGE";
    public static final String CONNECT_DATA_BASE = "CONNECT_DATA_BASE";

    private static void start(Context context, Intent intent) {
        context.startService(intent.setClass(context, BluetoothLeService.class));
    }

    /**
     * Starts the service: it reconnects the bound watch and forwards notifications.
     */
    public static void connect(Context context) {
        start(context, new Intent(CONNECT_ACTION_START));
    }

    /**
     * Binds the watch chosen by the user.
     */
    public static void connect(Context context, BleBase bleBase) {
        start(context, new Intent(CONNECT_ACTION_CONNECT).putExtra(CONNECT_DATA_BASE, bleBase));
    }

    public static void connectDevice(Context context, BleBase bleBase) {
        connect(context, bleBase);
    }

    /**
     * Unbinds the watch: it is told, then forgotten.
     */
    public static void reconnect(Context context) {
        start(context, new Intent(CONNECT_ACTION_UNBINDING));
    }

    /**
     * true holds the automatic reconnect back (e.g. while a firmware update owns the link), false
     * lets it run again.
     */
    public static void setAutoReconnect(Context context, boolean suspend) {
        start(context, new Intent(CONNECT_ACTION_SET_SUSPEND_REC).putExtra(CONNECT_DATA_BASE, suspend));
    }

    /**
     * The app came to the front: the service runs and reports its state again.
     */
    public static void disconnect(Context context) {
        start(context, new Intent(CONNECT_ACTION_START));
    }

    /**
     * The SMS permission changed: the SMS observer registers again.
     */
    public static void enableAccess(Context context) {
        start(context, new Intent(SMS_PERMISSION_CHANGE));
    }

    /**
     * Pushes the weather to the watch now.
     */
    public static void syncWeather(Context context) {
        start(context, new Intent(CONNECT_ACTION_WEATHER_SYNC));
    }
}
