package app.notification;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;

import app.utils.StringUtils;
import bluetooth.BluetoothAdapterHelper;

/**
 * Pairs the phone with the watch's classic-Bluetooth side (calls and audio), whose MAC the watch
 * reports in its Bluetooth info; the outcome is posted as OtherEvent 2022 with the result.
 */
@SuppressLint("MissingPermission")
public class BondManager extends BroadcastReceiver {
    private static volatile BondManager instance;
    private boolean bonding = false;
    private boolean autoBond = true;
    private Context context;

    public static BondManager getInstance() {
        if (instance == null) {
            synchronized (BondManager.class) {
                if (instance == null) {
                    instance = new BondManager();
                }
            }
        }
        return instance;
    }

    /**
     * Listens for bond results (DfuSdkConfig.init hands the context over).
     */
    public void init(Context context) {
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext();
        this.context.registerReceiver(this, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
    }

    /**
     * true starts pairing with the reported MAC (at once reported bonded if it already is); while
     * the MAC is not known yet, the Bluetooth info that brings it calls this again.
     */
    public void setBonding(boolean bonding) {
        this.bonding = bonding;
        if (!bonding || !autoBond) {
            return;
        }
        String mac = PrefsManager.getInstance().getBtInfo().getMacAddress();
        if (StringUtils.isEmpty(mac) || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return;
        }
        BluetoothDevice device = BluetoothAdapterHelper.getInstance().getAdapter().getRemoteDevice(mac);
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            postResult(true);
        } else if (device.getBondState() == BluetoothDevice.BOND_NONE && !device.createBond()) {
            postResult(false);
        }
    }

    /**
     * false: a new binding waits for the user instead of pairing by itself.
     */
    public void setAutoBond(boolean autoBond) {
        this.autoBond = autoBond;
    }

    private void postResult(boolean bonded) {
        bonding = false;
        OtherEvent event = new OtherEvent(OtherEvent.STATE_BLE_BOND_BONDED);
        event.setResult(bonded);
        EventUtils.post(event);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!bonding) {
            return;
        }
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        String mac = PrefsManager.getInstance().getBtInfo().getMacAddress();
        if (device == null || !device.getAddress().equalsIgnoreCase(mac)) {
            return;
        }
        int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
        if (state == BluetoothDevice.BOND_BONDED) {
            postResult(true);
        } else if (state == BluetoothDevice.BOND_NONE) {
            postResult(false);
        }
    }
}
