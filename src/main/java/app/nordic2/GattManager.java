/*
 * Drives one BLE connection through a chain of delayed steps on a Handler: bind posts a connect,
 * the connected callback posts service discovery, discovery enables notifications and hands the
 * gatt to WriteQueue, and an MTU request then leads to the Authenticated state. Each step is
 * posted by message code after removing any pending copy, so repeated triggers collapse into one
 * pending step. Incoming notifications are parsed by NordicSyncManager and passed to the
 * ConnectionListener, which also receives every state change. init must run before bind, and
 * unbind cancels all pending steps and closes the gatt.
 */
package app.nordic2;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.config.FilterHelper;
import bluetooth.BluetoothAdapterHelper;
import listener.ConnectionListener;
import listener.EventListener;
import listener.PushEventListener;
import ble.BleState;
import app.utils.Logger;
import app.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class GattManager extends BluetoothGattCallback {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile GattManager manager;
    private BluetoothAdapterHelper adapter;
    private BluetoothDevice device;

    private String deviceName = "";
    private String deviceAddress = "";
    /**
     * True from bind until the first connected callback; while true, a disconnect schedules a
     * reconnect instead of reporting Disconnect, and a connect is taken as the bind completing.
     */
    private boolean isBinding = false;

    private ConnectionListener protocolTransfer;
    private BluetoothGatt gatt;
    private WriteQueue BLEWriter;
    private ConcollingHandler concollingHandler;
    private NordicSyncManager protocol;

    /**
     * Largest payload per packet, handed to WriteQueue; stays 20 until an MTU exchange succeeds.
     */
    private int support_mtu_size = 20;
    /**
     * True only while an MTU request is outstanding, so onMtuChanged handles one answer per
     * requestMtu call and ignores any other.
     */
    private boolean isMTUFinish = false;

    public static GattManager getInstance() {
        if (null == manager) {
            synchronized (GattManager.class) {
                if (null == manager) {
                    manager = new GattManager();
                }
            }
        }
        return manager;
    }

    //*********************************通知和可写特征值****************************************************************/
    public Boolean enableNotification(UUID serviceUUID, UUID characteristicUUID) {
        if (gatt == null) {
            Logger.error("mGatt == null");
            return false;
        }

        BluetoothGattService NordicService = gatt.getService(serviceUUID);
        if (NordicService == null) {
            Logger.error("NordicService == null");
            return false;
        }
        BluetoothGattCharacteristic characteristic = NordicService.getCharacteristic(characteristicUUID);
        if (characteristic == null) {
            Logger.error("characteristic == null");
            return false;
        }
        // Enabling delivery locally comes first; the peer only starts sending after the client
        // configuration descriptor below is written.
        boolean isNotification = gatt.setCharacteristicNotification(characteristic, true);
        Logger.debug("enableNotification  UUID:" + characteristicUUID.toString() + "  properties:" + characteristic.getProperties() + "  isNotification:" + isNotification);
        if (isNotification) {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(FilterHelper.DESCRIPTOR_UUID);
            if (descriptor == null) {
                Logger.error("enableNotification() descriptor == null");
                return false;
            }
            byte[] bytes = null;
            // Notify is preferred when the characteristic supports both; a characteristic with
            // neither yields false.
            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                bytes = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
            } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                bytes = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
            }
            if (bytes == null) {
                Logger.error("enableNotification() bytes == null");
                return false;
            }
            descriptor.setValue(bytes);
            // The result only says the descriptor write was started, not that the peer accepted
            // it.
            boolean isDescriptor = gatt.writeDescriptor(descriptor);
            Logger.debug("enableNotification isDescriptor:" + isDescriptor);
            return isDescriptor;
        } else {
            return false;
        }
    }

    //********************************接收特征值回调****************************************************************/
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        // Only the notify characteristic is forwarded; other changed values are dropped, and
        // nothing is delivered before init has set the listener and parser.
        if (characteristic.getUuid().compareTo(FilterHelper.NOTIFY_CHAR_UUID) == 0) {
            if (protocolTransfer != null && protocol != null) {
                protocolTransfer.onReceive(protocol.parseBlePacket(characteristic.getValue()));
            }
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        // Passing the status on lets WriteQueue drop the finished head packet and write the next
        // one.
        if (BLEWriter != null) {
            BLEWriter.onWriteComplete(status, characteristic);
        }
    }

    //*********************************重新连接****************************************************************/
    private class ConcollingHandler extends Handler {
        /**
         * Held weakly so the handler does not keep the Context alive; once it is collected every
         * message is ignored.
         */
        private WeakReference<Context> mContext;

        public ConcollingHandler(Looper looper, Context context) {
            super(looper);
            mContext = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context context = mContext.get();
            if (context == null) return;
            switch (msg.what) {
                // Final step, posted by requestMtu as a fallback and replaced by onMtuChanged when
                // an answer arrives.
                case 1005:
                    setState(BleState.Authenticated);
                    break;
                case 1001:
                    runDiscoverServices();
                    break;
                case 1009:
                    requestMtu();
                    break;
                // Opens a fresh connection with autoConnect false, forcing LE transport on M and
                // later; the writer queue is emptied and pointed at the new gatt before its
                // services exist.
                case 1007:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        gatt = device.connectGatt(context, false, GattManager.this, BluetoothDevice.TRANSPORT_LE);
                    } else {
                        gatt = device.connectGatt(context, false, GattManager.this);
                    }
                    if (BLEWriter != null)
                        BLEWriter.resetWithGatt(gatt);
                    setState(BleState.Connecting);
                    break;
                // Reconnects the existing gatt object after a drop during binding instead of
                // creating a new one.
                case 1008:
                    if (gatt != null) {
                        Logger.verbose("oo- hanReconnect");
                        gatt.connect();
                    }
                    break;
            }
        }
    }

    /**
     * Clears the MTU flag and posts the connect after 500 ms; removing a pending 1007 first means
     * repeated bind calls open only one connection.
     */
    private void startConnect() {
        isBinding = true;
        isMTUFinish = false;
        if (concollingHandler != null) {
            concollingHandler.removeMessages(1007);
            concollingHandler.sendEmptyMessageDelayed(1007, 500);
        }
    }

    /**
     * If discovery cannot even start, disconnecting leads to onConnectionStateChange, which
     * reports Disconnect and closes the gatt because isBinding is already false.
     */
    private void runDiscoverServices() {
        if (gatt != null) {
            boolean result = gatt.discoverServices();
            if (!result) {
                gatt.disconnect();//进入清理流程
            }
        }
    }

    //************************************连接回调************************************************************/
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        Logger.info("oo- BLE连接状态   isBinding:" + isBinding + "   status:" + status + "   newState:" + newState);
        switch (newState) {
            case BluetoothProfile.STATE_CONNECTED://连接
                // A connect from any gatt other than the current one is torn down at once.
                if (isSameDevice(gatt)) {
                    // A further connect after binding has completed ends the session through
                    // unbind rather than restarting setup.
                    if (isBinding) {
                        isBinding = false;  //绑定成功了   准备初始化
                        setState(BleState.Connected);
                        //延时发现服务
                        if (concollingHandler != null) {
                            concollingHandler.removeMessages(1001);
                            // Discovery is delayed 2 s after the link comes up.
                            concollingHandler.sendEmptyMessageDelayed(1001, 2000);
                        }
                    } else {
                        unbind(11);
                    }
                } else {
                    gatt.disconnect();
                    gatt.close();
                }
                break;
            case BluetoothProfile.STATE_DISCONNECTED://断开
                if (isSameDevice(gatt)) {
                    // While binding, a drop is retried with gatt.connect after 1 s and the gatt is
                    // kept open; the return skips the Disconnect state and the close.
                    if (isBinding) {  //准备绑定
                        if (concollingHandler != null) {
                            //来个延迟重连
                            concollingHandler.removeMessages(1008);
                            concollingHandler.sendEmptyMessageDelayed(1008, 1000);
                            return;
                        }
                    }
                    setState(BleState.Disconnect);
                    gatt.close();
                } else {
                    gatt.close();
                }

                break;
        }
    }

    //*********************************MTU回调****************************************************************/
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        // Callbacks that do not answer this instance's requestMtu are ignored, since isMTUFinish
        // is set only there.
        if (!isMTUFinish) {
            Logger.error("oo- onMtuChanged 未协商返回,不处理！ mtu:" + mtu);
            return;
        }
        isMTUFinish = false;
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // The MTU includes a 3-byte header, so the payload is mtu minus 3, clamped to 20..206:
            // 185 gives 182, 23 or less gives 20, 247 gives 206.
            if (mtu <= 23) {
                this.support_mtu_size = 20;
            } else if (mtu > 209) {//当前库 限制的mtu 为209 实际mtu 带3个字节的包头
                this.support_mtu_size = 206;
            } else {
                this.support_mtu_size = mtu - 3;
            }
        } else {
            this.support_mtu_size = 20;
        }
        if (BLEWriter != null) {
            BLEWriter.setMtu(support_mtu_size);
        }
        Logger.error("oo- onMtuChanged support mtu size = " + support_mtu_size);
        /**MTU 获取成功   延时回调认证成功   */
        if (concollingHandler != null) {
            // Replaces the fallback step queued by requestMtu with one 1 s after the answer, so
            // Authenticated is reported once.
            concollingHandler.removeMessages(1005);
            concollingHandler.sendEmptyMessageDelayed(1005, 1000);
        }
    }

    //*********************************发现服务回调****************************************************************/
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        Logger.verbose("oo- onServicesDiscovered()");
        Logger.logGattServices(gatt);
        if (isSameDevice(gatt)) {
            // Notifications must be enabled for the device to be usable; if that fails the session
            // ends via unbind.
            boolean isEnable = enableNotification(FilterHelper.SERVICE_UUID, FilterHelper.NOTIFY_CHAR_UUID);
            if (!isEnable) {
                unbind(9);
                return;
            }

            setState(BleState.ServicesDiscovered);
            if (BLEWriter != null) {
                // The writer resolves the write characteristic from this discovered gatt; writes
                // before this point return false.
                BLEWriter.attachGatt(gatt);
            }
            if (concollingHandler != null) {
                concollingHandler.removeMessages(1009);
                // The MTU request is delayed 1 s, leaving a gap after the descriptor write started
                // by enableNotification.
                concollingHandler.sendEmptyMessageDelayed(1009, 1000);
            }
        } else {
            gatt.disconnect();
            gatt.close();
        }
    }

    //*********************************工具方法****************************************************************/
    private BleState lastState;

    /**
     * Only changes are reported and repeats are dropped; protocolTransfer is called without a null
     * check, so init must have run first.
     */
    private void setState(BleState dataSyncState) {
        if (lastState != dataSyncState) {
            Logger.verbose("oo- nordicState=" + dataSyncState);
            this.lastState = dataSyncState;
            protocolTransfer.onStateChanged(dataSyncState);
        }
    }

    //*********************************请求MTU****************************************************************/
    private void requestMtu() {
        Logger.info("oo- requestMtu start!");
        // Set before the request so that the MTU callback is accepted.
        isMTUFinish = true;
        boolean term = false;
        int mtu = 0;
        // Without a gatt, no request is made and term stays false.
        if (gatt != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mtu = 209;
            term = gatt.requestMtu(mtu);
            Logger.error("oo- requestMtu  = " + term);
        }
        // A fallback 1005 keeps setup moving if no MTU callback comes: after 3 s when the request
        // was sent, 1 s when it was not; onMtuChanged replaces it.
        long time = 1000;//设备不支持自动执行下一步
        if (term) time = 3000;
        if (concollingHandler != null) {
            concollingHandler.removeMessages(1005);
            concollingHandler.sendEmptyMessageDelayed(1005, time);
        }
    }

    /**************************************************************************************************************
     *
     * 外部处理函数这里
     *
     **************************************************************************************************************/
    //初始化
    public void init(Context context, ConnectionListener protocolTransfer) {
        this.protocolTransfer = protocolTransfer;
        adapter = BluetoothAdapterHelper.getInstance();
        BLEWriter = WriteQueue.getInstance();
        // The handler uses the calling thread's Looper, so every delayed step runs on the thread
        // that called init.
        concollingHandler = new ConcollingHandler(Looper.myLooper(), context);
        protocol = new NordicSyncManager(context, protocolTransfer);
    }

    public void bind(String address, String name) {
        Logger.verbose("binding()");
        // Invalid input reports Authenticated_fail instead of throwing.
        if (StringUtils.isEmpty(address) || StringUtils.isEmpty(name)) {
            Logger.error("binding() deviceAddress.isEmpty() or deviceName.isEmpty()");
            setState(BleState.Authenticated_fail);
            return;
        }
        if (adapter == null) {
            setState(BleState.Authenticated_fail);
            return;
        }
        // getRemoteDevice throws IllegalArgumentException for a malformed address, and that is not
        // caught here.
        device = adapter.getAdapter().getRemoteDevice(address);
        if (device == null) {
            setState(BleState.Authenticated_fail);
            return;
        }
        deviceName = name;
        deviceAddress = address;
        startConnect();
    }

    public BluetoothGatt getConnectedGatt() {
        return gatt;
    }

    public void pause() {
        if (protocol != null) {
            protocol.clearPushListener();
        }
    }

    public void resume() {
        if (protocol != null) {
            protocol.clearEventListener();
        }
    }

    public void destroy() {
        // The writer is cleared before unbind; the number passed to unbind is only logged.
        if (BLEWriter != null)
            BLEWriter.reset();
        if (protocol != null) {
            protocol.release();
        }

        unbind(10);
    }

    public void unbind(int number) {
        Logger.verbose("BLE连接状态 调用unbinding " + number);
        // Clearing isBinding first means no later disconnect is retried, and removing all handler
        // messages cancels every pending step.
        isBinding = false;
        isMTUFinish = false;
        if (concollingHandler != null) {
            concollingHandler.removeCallbacksAndMessages(null);
        }
        closeGatt();
        // Unbind is reported even when no gatt was open.
        setState(BleState.Unbind);
    }

    private void closeGatt() {
        if (gatt != null) {
            // refresh is invoked while the gatt is still open, before disconnect and close.
            refreshGattCache();
            gatt.disconnect();
            gatt.close();
            // Clearing the field makes isSameDevice reject any later callback from this closed
            // gatt.
            gatt = null;
            if (BLEWriter != null)
                BLEWriter.resetWithGatt(null);
        }
    }

    private synchronized Boolean refreshGattCache() {
        Boolean isSuc = false;
        try {
            if (gatt != null) {
                // refresh is looked up by name through reflection; any failure is printed and the
                // method returns false.
                final Method refreshMethod = gatt.getClass().getMethod("refresh");
                isSuc = (Boolean) refreshMethod.invoke(gatt);
            }
        } catch (final Exception localException) {
            localException.printStackTrace();
        }
        return isSuc;
    }

    public String getName() {
        return deviceName;
    }

    public String getAddress() {
        // Prefers the address of the live gatt's device and falls back to the one given to bind.
        if (gatt == null) {
            return deviceAddress;
        } else if (gatt.getDevice() == null) {
            return deviceAddress;
        } else {
            String address = gatt.getDevice().getAddress();
            if (StringUtils.isEmpty(address)) {
                return deviceAddress;
            } else {
                return address;
            }
        }
    }

    /**
     * The listener is dropped silently if init has not yet created the parser.
     */
    public void addReadListener(PushEventListener eventListener) {
        if (protocol != null) {
            protocol.setPushListener(eventListener);
        }
    }

    public void addWriteListener(EventListener eventListener) {
        if (protocol != null) {
            protocol.setEventListener(eventListener);
        }
    }

    private boolean isSameDevice(BluetoothGatt gatt) {
        // Devices are matched by address; the result is false when either gatt, device or address
        // is missing, so callbacks after closeGatt count as foreign.
        if (this.gatt != null && gatt != null) {
            BluetoothDevice device1 = this.gatt.getDevice();
            BluetoothDevice device2 = gatt.getDevice();
            if (device1 != null && device2 != null) {
                String deviceAddress1 = device1.getAddress();
                String deviceAddress2 = device2.getAddress();
                if (!StringUtils.isEmpty(deviceAddress1) && !StringUtils.isEmpty(deviceAddress2))
                    return deviceAddress1.equals(deviceAddress2);
            }
        }
        return false;
    }
}
