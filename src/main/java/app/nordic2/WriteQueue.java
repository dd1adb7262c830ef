/*
 * Serialises outgoing data to the peripheral: send splits it into MTU-sized packets, and a
 * copy-on-write list acts as a FIFO whose head is the packet in flight. The head is removed when
 * onWriteComplete reports status 0 or when a 3 s timeout fires, and then the next head is written.
 * A rejected write is retried after 100 ms and once more after 300 ms, then dropped. attachGatt
 * must supply the service and write characteristic before any write can succeed.
 */
package app.nordic2;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.config.FilterHelper;
import codec.Base64Utils;
import app.utils.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

/*
*  蓝牙写入管理类   ---用于写入蓝牙操作
* */
@SuppressLint("MissingPermission")
public class WriteQueue {
    private BluetoothGatt gatt;
    private BluetoothGattService service;
    private BluetoothGattCharacteristic characteristic;
    /**
     * Created lazily on first use, and the handler takes the Looper of whichever thread makes that
     * first getInstance call.
     */
    private static WriteQueue manager;
    /**
     * Index 0 is the packet being written; it stays queued until confirmed, timed out or dropped.
     */
    private final CopyOnWriteArrayList<byte[]> packets = new CopyOnWriteArrayList<>();
    private final WriteHandler handler = new WriteHandler(Looper.myLooper());
    /**
     * Maximum bytes per packet; setMtu affects only later send calls, not packets already queued.
     */
    private int mtuSize = 20;

    public static WriteQueue getInstance() {
        if (null == manager) {
            manager = new WriteQueue();
        }
        return manager;
    }

    public void attachGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
        // If the service is missing, characteristic is not updated and writeNow keeps returning
        // false because service is null.
        this.service = gatt.getService(FilterHelper.SERVICE_UUID);
        if (this.service != null) {
            characteristic = this.service.getCharacteristic(FilterHelper.WRITE_CHAR_UUID);
        }
    }

    private void enqueue(byte[] bytes) {
        this.packets.add(bytes);
        // A size of 1 means nothing was in flight, so the packet is written now; otherwise it
        // waits, and the 3 s timeout is armed if not already pending.
        if (this.packets.size() == 1) {
            writeHead();
        } else {
            if (!handler.hasMessages(1006)) {
                handler.sendEmptyMessageDelayed(1006, 3000);
            }
        }
    }

    public void onWriteComplete(int status, BluetoothGattCharacteristic characteristic) {
        //成功则进行下一个写
        if (status == 0 && this.packets.size() > 0) {
            // Status 0 is success; on any other status the head stays and is written again below.
            this.packets.remove(0);
        }
        if (this.packets.size() > 0) {
            writeHead();
        }

    }

    public void reset() {
        // Cancels pending retries and timeouts and detaches the gatt but keeps queued packets,
        // which cannot be written until attachGatt runs again.
        handler.removeCallbacksAndMessages(null);
        gatt = null;
        service = null;
        characteristic = null;
    }

    /**
     * 切换Gatt并清空待发送队列
     */
    public void resetWithGatt(BluetoothGatt gatt) {
        // service and characteristic are not refreshed here; attachGatt does that.
        this.gatt = gatt;
        packets.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 设置支持的mtu   发送数据时候  每包数据大小不能超过这个  否则会断开
     */
    public void setMtu(int mtuSize) {
        this.mtuSize = mtuSize;
    }

    /**
     * 将数据拼包发送
     */
    public void send(byte[] data) {
        if (data == null) return;
        int length = data.length;
        if (length == 0) return;

        // Example with mtuSize 20: 45 bytes become packets of 20, 20 and 5, the last slice being
        // cut where i plus mtuSize reaches the length.
        if (length <= this.mtuSize) {
            enqueue(data);
        } else {
            for (int i = 0; i < length; i += mtuSize) {
                int sectionLength = this.mtuSize;
                if (i + sectionLength >= length) {
                    sectionLength = length - i;
                }
                byte[] dataSub = new byte[sectionLength];
                System.arraycopy(data, i, dataSub, 0, sectionLength);
                enqueue(dataSub);
            }
        }
    }


    public class WriteHandler extends Handler {
        public WriteHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 1002: {
                    //发送失败  延时再试一次
                    byte[] packet = (byte[]) msg.obj;
                    if (packet != null) {
                        // Second attempt for a packet rejected in writeHead; another rejection
                        // schedules the last attempt after 300 ms.
                        boolean isSend = writeNow(packet);
                        if (!isSend) {
                            Message message = new Message();
                            message.what = 1003;
                            message.obj = packet;
                            handler.sendMessageDelayed(message, 300);
                        }
                    }
                }
                break;
                case 1003: {
                    //再次失败则丢弃该包  进行下一个包的发送
                    byte[] packet = (byte[]) msg.obj;
                    if (packet != null) {
                        boolean isSend = writeNow(packet);
                        // A third rejection drops the packet; contains and remove match this exact
                        // array by reference, as arrays use identity equality, so a packet already
                        // removed by the timeout is left alone.
                        if (!isSend && packets.contains(packet)) {
                            packets.remove(packet);
                            if (packets.size() >= 1) {
                                writeHead();
                            }
                        }
                    }
                }
                break;
                case 1006: {
                    // On timeout the head is discarded without a callback and the next packet goes
                    // out.
                    if (packets.size() > 0) {
                        packets.remove(0);
                    }
                    //增加超时处理  防止写完了未回调
                    if (packets.size() >= 1) {
                        writeHead();
                    }
                }
                break;
            }
        }
    }

    /**
     * Writes the head packet. With packets behind it, a 3s timeout advances the queue in case the
     * write callback never arrives; a rejected write is retried after 100ms.
     */
    private void writeHead() {
        // The list must be non-empty here, since get(0) on an empty list throws.
        boolean isSend = writeNow(this.packets.get(0));
        if (isSend && this.packets.size() > 1) {
            handler.sendEmptyMessageDelayed(1006, 3000);
        }
        if (!isSend && this.packets.size() > 0) {
            Message message = new Message();
            message.what = 1002;
            // The retry carries the array itself, so it still targets this packet even if the
            // queue has moved on.
            message.obj = packets.get(0);
            handler.sendMessageDelayed(message, 100);
        }
    }

    //写入一包数据  写入前取消等待回调的超时消息
    private boolean writeNow(byte[] bytes) {
        // Any pending timeout is cancelled before each attempt, so it is re-armed when enqueue
        // adds a packet behind one in flight, or when writeHead writes a head with packets behind
        // it. A missing gatt, service or characteristic,
        // or any exception, returns false and leaves the packet queued.
        try {
            if (handler.hasMessages(1006)) {
                handler.removeMessages(1006);
            }
            if (bytes == null) return false;
            if (gatt == null) return false;
            if (service == null) return false;
            if (characteristic == null) return false;
            characteristic.setValue(bytes);
            // Writes use the no-response type; pacing relies on the write callback or the timeout.
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            boolean send = gatt.writeCharacteristic(characteristic);
            Logger.debug("oo- BLE发送数据 ->NORD:" + Base64Utils.toHexString(bytes) + " "+send);
            return send;
        } catch (Exception e) {

        }
        return false;
    }

}
