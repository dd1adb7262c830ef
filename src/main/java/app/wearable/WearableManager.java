/*
 * Holds one process-wide instance that wraps the service from x_2.u() and the Context given to
 * init. Apart from getDeviceService, every method that reaches the service or a controller returns
 * early while context is null, so init must run first. registerModules and unregisterModules pass
 * the same nine modules to G and to f, then hand connectListener to J or to F. connectListener
 * logs each state change, forwards most of them to the listener from setListener, and calls reset
 * on state 5.
 */
package app.wearable;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.mediatek.ctrl.yahooweather.e_2;
import com.mediatek.wearable.u;
import com.mediatek.wearable.w_2;
import com.mediatek.wearable.x_2;
import com.rd.rdmtk.R;
import com.rd.rdmtk.utils.RDDefaultAlerter;
import com.rd.rdmtk.utils.ipc.IpcManager;

import alert.AlertManager;
import app.utils.Logger;
import app.utils.MessageDialog;
import battery.BatteryListener;
import callback.ConnectStateListener;
import callback.DeviceCallback;
import controller.BatteryController;
import controller.ConnectionController;
import controller.DeviceController;
import music.MusicController;
import notification.NotificationController;
import reminder.ReminderController;
import sms.SmsController;

public class WearableManager {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    public static volatile WearableManager instance;
    public Context context;
    /**
     * Read by connectListener on every forwarded state change.
     */
    public ConnectStateListener listener;

    public static WearableManager getInstance() {
        if (instance == null) {
            synchronized (WearableManager.class) {
                if (instance == null) {
                    instance = new WearableManager();
                }
            }
        }
        return instance;
    }

    public void connectDevice(final BluetoothDevice bluetoothDevice) {

        if (context == null) {

            return;
        }
        if (bluetoothDevice == null) {

            return;
        }
        // I() runs only when y() returns 0, and always before the device is passed to H and m() is
        // called.
        if (getDeviceService().y() == 0) {
            getDeviceService().I();
        }
        getDeviceService().H(bluetoothDevice);
        getDeviceService().m();
    }

    public void release() {
        if (context == null) {

            return;
        }
        ConnectionController.getInstance(context).release();

    }

    /**
     * Returns an empty string, never null, when there is no device or init has not run.
     */
    public String getDeviceAddress() {
        BluetoothDevice device = getDevice();
        return device == null ? "" : device.getAddress();
    }

    public final x_2 getDeviceService() {
        return x_2.u();
    }

    public BluetoothDevice getDevice() {
        if (context == null) {

            return null;
        }
        return getDeviceService().w();
    }


    /**
     * context is stored before the try, so later calls see it even if a setup step throws; any
     * Exception is printed and swallowed, so init never fails its caller.
     */
    public void init(final Context context) {
        this.context = context;
        try {

            IpcManager.getInstance().start();
            BatteryController.init(context);
            x_2.u().z(true, context, "we had", R.xml.wearable_config);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void syncSms() {
        if (null == context) {

            return;
        }
        // SmsController goes to f only when both READ_SMS and SEND_SMS are granted; if either is
        // missing, syncPhoneData passes it to G instead.
        boolean readSms = MessageDialog.hasPermission(context, android.Manifest.permission.READ_SMS);
        if (readSms && MessageDialog.hasPermission(context, android.Manifest.permission.SEND_SMS)) {
            try {
                getDeviceService().f(SmsController.getInstance(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            syncPhoneData();
        }
    }

    /**
     * Passes nine modules to G in a fixed order; unregisterModules passes the same nine, in the
     * same order, to f.
     */
    public void registerModules() {
        if (context == null) {

            return;
        }
        getDeviceService().G(
                e_2.q(context)
        );
        getDeviceService().G(
                com.mediatek.camera.service.b_2.n()
        );
        getDeviceService().G(
                NotificationController.getInstance(context)
        );
        getDeviceService().G(
                u.q()
        );
        getDeviceService().G(
                ReminderController.getInstance(context)
        );
        getDeviceService().G(
                MusicController.getInstance(context)
        );
        getDeviceService().G(
                DeviceController.getInstance(context)
        );
        getDeviceService().G(
                ConnectionController.getInstance(context)
        );
        getDeviceService().G(
                sos.SosController.getInstance()
        );
        // After the modules, SmsController goes to G through syncPhoneData and connectListener
        // goes to J; then q() runs and BatteryController and FotaManager are stopped.
        syncPhoneData();
        getDeviceService().J(connectListener);
        getDeviceService().q();
        BatteryController.stop();
        fota.FotaManager.getInstance(context).stop();


    }

    public void unregisterModules() {
        if (context == null) {

            return;
        }
        getDeviceService().f(
                e_2.q(context)
        );
        getDeviceService().f(
                com.mediatek.camera.service.b_2.n()
        );
        getDeviceService().f(
                NotificationController.getInstance(context)
        );
        getDeviceService().f(
                u.q()
        );
        getDeviceService().f(
                ReminderController.getInstance(context)
        );
        getDeviceService().f(
                MusicController.getInstance(context)
        );
        getDeviceService().f(
                DeviceController.getInstance(context)
        );
        getDeviceService().f(
                ConnectionController.getInstance(context)
        );
        getDeviceService().f(
                sos.SosController.getInstance()
        );

        // Unlike registerModules, SMS handling here depends on permissions through syncSms; then
        // the battery listener, FotaManager and default alerter are set up.
        syncSms();
        getDeviceService().F(connectListener);
        BatteryController.setBatteryListener(batteryListener);
        fota.FotaManager.init(context);
        AlertManager.getInstance().setAlerter(new RDDefaultAlerter(context));

    }

    public final void syncPhoneData() {
        if (context == null) {

            return;
        }
        // Exceptions from G are printed and swallowed, so callers such as syncSms carry on.
        try {
            getDeviceService().G(
                    SmsController.getInstance(context)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is stored before the context check, so connectListener forwards to it even
     * before init; ConnectionController receives it only once a context exists.
     */
    public void setListener(ConnectStateListener listener) {
        this.listener = listener;
        if (context == null) {

            return;
        }
        ConnectionController.getInstance(context).setConnectStateListener(listener);
    }

    public void setDeviceCallback(DeviceCallback deviceCallback) {
        if (context == null) {

            return;
        }
        ConnectionController.getInstance(context).setDeviceCallback(deviceCallback);
    }

    public BatteryListener batteryListener = new BatteryListener() {
        @Override
        public void onBatteryValueChanged(int batteryValue, boolean isCharging) {

            Logger.info("onBatteryValueChanged() value = " + batteryValue);
        }
    };
    public final w_2 connectListener = new w_2() {
        @Override
        public void a(final int oldState, final int newState) {

            Logger.info("oo- mtk连接 状态改变-> :  旧: " + ConnectStateText.describeState(oldState)
                    + "    新: " + ConnectStateText.describeState(newState));
            // States 0 and 1 are neither forwarded nor handled
            if (newState == 0 || newState == 1) {
                return;
            }
            // Reading the field once into a local keeps a concurrent setListener(null) from
            // causing a NullPointerException between the check and the call.
            final ConnectStateListener listener1 = listener;
            if (listener1 != null) {
                listener1.onConnectStateChanged(oldState, newState);
            }
            // State 5: connection lost
            if (newState == 5) {
                // reset runs only after the listener has been told about the new state.
                reset();
            }
        }


        @Override
        public void c(BluetoothDevice rawDevice) {
        }

        // Only a null device is logged; a non-null one is ignored.
        @Override
        public void b(BluetoothDevice bluetoothDevice) {
            if (bluetoothDevice == null) {

                Logger.info("oo- mtk连接 onDeviceChange -> null: ");
            }
        }

        @Override
        public void d(int mode) {

            Logger.info("oo- mtk连接 onModeSwitch -> : " + mode);
        }
    };

    /**
     * r() runs first; then H receives null, the argument that connectDevice fills with a device.
     */
    public void reset() {
        if (context == null) {

            return;
        }
        getDeviceService().r();
        getDeviceService().H(null);
    }
}
