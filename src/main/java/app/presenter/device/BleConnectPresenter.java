/*
 * Reconnects to a chosen watch by scanning for it. connect records the target in connectedDevice
 * and restarts a BleSearchProxy scan, whose results reach handleBleDevice through deviceListener.
 * When a result matches the target's address and the view allows auto-reconnect, the scan is
 * cancelled and BandConnector connects to that device. Other methods forward Bluetooth on/off
 * changes, or turn off auto-reconnect and disconnect.
 */
package app.presenter.device;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;

import app.sync.BandConnector;
import app.sync.DeviceSyncDispatcher;
import ble.scan.BleSearchProxy;
import listener.BleDeviceListener;
import mvp.BasePresenter;
import ui.BleConnectView;

/**
 * 设备连接管理
 */

public class BleConnectPresenter extends BasePresenter<BleConnectView, BleConnectPresenter> {

    public BleConnectPresenter(BleConnectView view) {
        super(view);
    }

    public final BleDeviceListener deviceListener = new BleDeviceListener() {
        @Override
        public void onResult(BleBase ble) {
            handleBleDevice(ble);
        }
    };

    public BleSearchProxy connectionHelper;

    @Override
    public void onDestroy() {
        // The scan is cancelled only if a helper was ever created; stopConnecting is called either
        // way.
        if (connectionHelper != null) {
            releaseConnection();
        }
        view.stopConnecting();
    }

    public void releaseConnection() {
        if (connectionHelper != null) {
            connectionHelper.cancel();
        }
    }

    /**
     * 当前连接的设备
     */
    public BleBase connectedDevice;

    public final void handleBleDevice(BleBase ble) {
        // A result whose address differs from the target is ignored and the scan keeps running.
        // With auto-reconnect off or no target set, the first result cancels the scan instead.
        if (view.isAutoReconnectEnabled() && connectedDevice != null) {
            if (connectedDevice.getAddress().equals(ble.getAddress())) {
                releaseConnection();
                BandConnector.connectDevice(view.getContext(), ble);
            }
        } else {
            releaseConnection();
        }
    }

    public void notifyDeviceChange(ChangesDeviceEvent deviceModel,boolean enable){
        // The dispatcher receives the inverse of enable; for example, Bluetooth turning on passes
        // false.
        DeviceSyncDispatcher.updateDeviceSetting(view.getContext(), deviceModel, !enable);
        // The device service lets the link go while Bluetooth is off and looks for the bound
        // watch again once it is back, whatever its family.
        EventUtils.post(new OtherEvent(enable ? OtherEvent.STATE_CHANGE_BLUETOOTH_ON : OtherEvent.STATE_CHANGE_BLUETOOTH_OFF));
    }

    public void resetDeviceConnection(){
        BandConnector.setAutoReconnect(view.getContext(), false);
        BandConnector.disconnect(view.getContext());
    }

    /**
     * 连接设备
     * @param ble
     */
    public void connect(BleBase ble) {
        // The helper is created on first use and reused by later calls.
        if (connectionHelper == null) {
            connectionHelper = new BleSearchProxy();
        }
        connectedDevice = ble;
        // Cancelling first stops any earlier scan before a new one starts with the listener.
        connectionHelper.cancel();
        connectionHelper.start(deviceListener);
    }
}
