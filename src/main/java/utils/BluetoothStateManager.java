/*
 * One shared receiver for adapter state changes. addListener registers it on the application
 * context when the first listener arrives, and removeListener unregisters it when the last one
 * leaves; registeredOn serves as the registration flag between the two. onReceive forwards only
 * the final on and off states, so the turning-on and turning-off states never reach listeners.
 */
package utils;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.rd.baeslibrary.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the phone's Bluetooth is switched on or off. It listens to the system
 * while it has listeners.
 */
public class BluetoothStateManager extends BroadcastReceiver {

    public interface OnBluetoothStateListener {
        void onBluetoothToggle(boolean enabled);
    }

    public static final BluetoothStateManager INSTANCE = new BluetoothStateManager();

    public final List<OnBluetoothStateListener> listeners = new ArrayList<>();

    /**
     * Null while unregistered; otherwise the context the receiver was registered on, so
     * unregisterReceiver goes to that same context.
     */
    public Context registeredOn;

    public static BluetoothStateManager getInstance() {
        return INSTANCE;
    }

    public void addListener(OnBluetoothStateListener listener) {
        // A listener added twice is stored once, so a single removeListener call drops it.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (registeredOn == null) {
            registeredOn = BaseApplication.getApplication();
            registeredOn.registerReceiver(this, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    public void removeListener(OnBluetoothStateListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && registeredOn != null) {
            registeredOn.unregisterReceiver(this);
            registeredOn = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With ERROR as the default, an intent without the extra matches neither branch and is
        // ignored.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
            // Iterating over a copy lets a listener add or remove listeners inside its callback
            // without a ConcurrentModificationException.
            for (OnBluetoothStateListener listener : new ArrayList<>(listeners)) {
                listener.onBluetoothToggle(state == BluetoothAdapter.STATE_ON);
            }
        }
    }
}
