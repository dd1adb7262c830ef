package standin.watch;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.mediatek.wearable.x_2;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for a MediaTek-family watch on the other end of the MediaTek SDK stand-in's link
 * (x_2.Link): it accepts the connection of its address, records the app's text-headed frames and
 * answers the one-key SOS contact reads from the contacts it is given.
 */
public final class MtkWatchStandIn implements x_2.Link {
    private static final String SOS_HEAD = "onekeysos mtk_onekeysos 0 0 ";
    private final String mac;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<String> received = new ArrayList<>();
    private final List<String[]> sosContacts = new ArrayList<>();

    public MtkWatchStandIn(String mac) {
        this.mac = mac;
    }

    /** Plugs the watch into the SDK stand-in's link. */
    public MtkWatchStandIn attach() {
        x_2.setLink(this);
        return this;
    }

    /** The app's frames as text (header and data). */
    public List<String> getReceived() {
        return received;
    }

    /** A contact of SOS key key, slot slot. */
    public void addSosContact(int key, int slot, String name, String number) {
        sosContacts.add(new String[]{String.valueOf(key), String.valueOf(slot), name, number});
    }

    /** The watch asks the app to read the contacts of key (an SOS key was set up on the watch). */
    public void pushSosKey(int key, int slot) {
        sendSos(17, 0, new byte[]{(byte) key, 4, (byte) slot, (byte) key});
    }

    /** Any frame from the watch, e.g. "fota fota_bt_ver 0 0 5 1.2.3". */
    public void push(byte[] frame) {
        main.post(() -> x_2.u().receive(frame));
    }

    @Override
    public boolean accept(BluetoothDevice device) {
        return mac.equals(device.getAddress());
    }

    @Override
    public void onFrame(byte[] frame) {
        received.add(new String(frame, StandardCharsets.ISO_8859_1));
        String text = new String(frame, StandardCharsets.ISO_8859_1);
        if (text.startsWith(SOS_HEAD)) {
            int start = text.indexOf(' ', SOS_HEAD.length()) + 1;
            byte[] data = Arrays.copyOfRange(frame, start, frame.length);
            // A read request (type 3): key and slot, then the tags asked.
            if (data.length >= 6 && data[0] == 3) {
                answerRead(data[1], data[4], data[5]);
            }
        }
    }

    private void answerRead(int label, int key, int slot) {
        for (String[] c : sosContacts) {
            if (Integer.parseInt(c[0]) == key && Integer.parseInt(c[1]) == slot) {
                ByteArrayOutputStream val = new ByteArrayOutputStream();
                val.write(key);
                val.write(slot);
                tag(val, 1, c[2]);
                tag(val, 2, c[3]);
                sendSos(19, label, val.toByteArray());
            }
        }
    }

    private static void tag(ByteArrayOutputStream out, int tag, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.write(tag);
        out.write(bytes.length);
        out.write(bytes.length >> 8);
        out.write(bytes, 0, bytes.length);
    }

    private void sendSos(int type, int label, byte[] val) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(type);
        data.write(label);
        data.write(val.length);
        data.write(val.length >> 8);
        data.write(val, 0, val.length);
        // The app reads the data after the fourth space of the header.
        byte[] head = ("onekeysos mtk_onekeysos 0 " + data.size() + " ").getBytes(StandardCharsets.ISO_8859_1);
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(head, 0, head.length);
        frame.write(data.toByteArray(), 0, data.size());
        push(frame.toByteArray());
    }
}
