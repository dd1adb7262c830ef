/*
 * A lazily created singleton gives the app its Bluetooth adapter, the adapter and location switch
 * states, the devices with a GATT link, and a way to drop a pairing. init must run before the
 * lookups can reach the system services. Until then context is null, so getAdapter falls back to
 * the default adapter, isLocationOn answers false and getConnectedDevices returns an empty list.
 */
package bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's Bluetooth adapter and the location switch that LE scanning needs.
 */
@SuppressLint("MissingPermission")
public class BluetoothAdapterHelper {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile BluetoothAdapterHelper instance;
    private Context context;

    public static BluetoothAdapterHelper getInstance() {
        if (instance == null) {
            synchronized (BluetoothAdapterHelper.class) {
                // Checked again under the lock, so two threads that both pass the first check
                // still make only one instance.
                if (instance == null) {
                    instance = new BluetoothAdapterHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The Bluetooth service and the location switch are looked up through this context
     * (DfuSdkConfig.init hands it over).
     */
    public void init(Context context) {
        // Only the application context is kept, so this static singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public BluetoothAdapter getAdapter() {
        if (context != null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                return manager.getAdapter();
            }
        }
        // Reached before init or when the service lookup fails; this may itself be null on a phone
        // without Bluetooth, which isEnabled and enableBluetooth check.
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isEnabled() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isBluetoothEnabled() {
        return isEnabled();
    }

    public boolean isBluetoothOn() {
        return isEnabled();
    }

    public boolean enableBluetooth() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.enable();
    }

    /**
     * Scans find nothing with location off, so the searches check it first.
     */
    public boolean isLocationOn() {
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    /**
     * Devices the phone holds a GATT connection to.
     */
    public List<BluetoothDevice> getConnectedDevices() {
        if (context != null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                return manager.getConnectedDevices(BluetoothProfile.GATT);
            }
        }
        return new ArrayList<>();
    }

    public boolean isConnected() {
        // True only with the adapter on and at least one GATT link open, to any device.
        return isEnabled() && !getConnectedDevices().isEmpty();
    }

    /**
     * Drops the phone's pairing with the device; BluetoothDevice.removeBond is not public API.
     */
    public boolean removeBond(String address) {
        try {
            // Before init with no default adapter, or with a malformed address, this line throws,
            // and the catch turns that into false.
            BluetoothDevice device = getAdapter().getRemoteDevice(address);
            // If the platform has no such method, the NoSuchMethodException also ends in false.
            Method method = device.getClass().getMethod("removeBond");
            return (Boolean) method.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
