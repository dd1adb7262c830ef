/*
 * Plays the watch end of a BLE link under Robolectric. attach() registers the device, a scan
 * result and a GATT interceptor, and onNewGatt then builds the service and puts a Forwarder in
 * front of the app's callback. Each write from the app goes through onChunk, which joins chunks
 * into 0xED-headed frames, checks their CRC-8 and passes them to handle. handle switches on
 * group*256+key to update the blocks, texts and counters, and answers through send, which splits
 * each frame into notifications of MTU - 3 bytes posted on the main looper, so a test sees answers
 * only after idling it. History answers are rebuilt from the JSON state on each request, with
 * dates counted back from today.
 */
package standin.watch;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * Stand-in for the Nordic-family smartwatch, behind Robolectric's Bluetooth shadows. It
 * advertises its service in scans, accepts the GATT connection of the app (service with a write
 * and a notify characteristic), answers the app's frames as the watch protocol says (README, "The
 * watch protocol") from a state loaded from stubs/data/watch/watch.json (info, settings blocks,
 * today's figures, stored history), keeps what the app sets, and records every frame the app
 * sent. Callbacks reach the app on the main looper, as a binder thread would post them: idle it.
 */
public final class WatchStandIn {
    public static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID WRITE = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NOTIFY = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int VALID = 0x80;
    private static final int MORE = 0x40;
    private static final int REPLY = 0x20;
    /** Bytes of history data per frame; longer parts go out as several frames (more flag). */
    private static final int PART_FRAME_DATA = 120;

    /** One frame the app sent: its payload after the 6-byte header, group and key first. */
    public static final class Frame {
        public final int group;
        public final int key;
        /** The data after group and key, unsigned. */
        public final int[] data;

        Frame(byte[] payload) {
            group = payload[0] & 0xFF;
            key = payload[1] & 0xFF;
            data = new int[payload.length - 2];
            for (int i = 2; i < payload.length; i++) {
                data[i - 2] = payload[i] & 0xFF;
            }
        }

        @Override
        public String toString() {
            return group + "/" + key + " " + Arrays.toString(data);
        }
    }

    /** A file the app pushed (3/69) or a dial (3/50), with the header values. */
    public static final class PushedFile {
        public final int type;
        public final byte[] bytes;
        public final boolean crcOk;

        PushedFile(int type, byte[] bytes, boolean crcOk) {
            this.type = type;
            this.bytes = bytes;
            this.crcOk = crcOk;
        }
    }

    private final JsonObject state;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Frame> received = new ArrayList<>();
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private final Map<String, int[]> blocks = new LinkedHashMap<>();
    private final Map<String, String> texts = new HashMap<>();
    private final List<String> notifications = new ArrayList<>();
    private final List<PushedFile> files = new ArrayList<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notifyChar;
    private int mtu = 23;
    private boolean linked;
    private boolean inRange = true;
    private int sequence;
    private int vibrations;
    private boolean cameraOpen;
    private boolean unbound;
    private boolean pushRefused;
    private boolean leavesDuringPush;
    private ByteArrayOutputStream push;
    private int pushFrames;
    private int pushReceived;
    private long pushCrc;
    private int pushType;

    private WatchStandIn(JsonObject state) {
        this.state = state;
        for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("blocks").entrySet()) {
            blocks.put(e.getKey(), ints(e.getValue().getAsJsonArray()));
        }
    }

    /** The watch of stubs/data/watch/watch.json. */
    public static WatchStandIn load() {
        return load(new File("stubs/data/watch/watch.json"));
    }

    public static WatchStandIn load(File dataFile) {
        try {
            return new WatchStandIn(JsonParser.parseString(
                    new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Switches the phone's Bluetooth and location on and puts the watch in range: it shows in
     * scans and accepts a connection.
     */
    public WatchStandIn attach() {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf((android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(getMac());
        shadowOf(device).setName(getName());
        shadowOf(device).setGattConnectionInterceptor(this::onNewGatt);
        // The call side of the watch is paired already, so binding needs no pairing dialog.
        shadowOf(adapter.getRemoteDevice(state.get("btMac").getAsString())).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(scanResult(device));
        return this;
    }

    public String getMac() {
        return state.get("mac").getAsString();
    }

    public String getName() {
        return state.get("name").getAsString();
    }

    /** Frames the app sent, oldest first. */
    public List<Frame> getReceived() {
        return received;
    }

    /** The last frame the app sent under group/key, or null. */
    public Frame last(int group, int key) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).group == group && received.get(i).key == key) {
                return received.get(i);
            }
        }
        return null;
    }

    /** A settings block as the watch holds it now (names of watch.json "blocks"). */
    public int[] block(String name) {
        return blocks.get(name);
    }

    /** Texts the app set: "bleName", "qr:&lt;app&gt;:&lt;type&gt;", "contacts", "weather", "sport". */
    public String text(String name) {
        return texts.get(name);
    }

    /** Notifications the watch showed: "&lt;kind ordinal&gt;:&lt;text&gt;". */
    public List<String> getNotifications() {
        return notifications;
    }

    public List<PushedFile> getFiles() {
        return files;
    }

    public int getVibrations() {
        return vibrations;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public boolean isUnbound() {
        return unbound;
    }

    public boolean isLinked() {
        return linked;
    }

    /** A refusing watch answers the last frame of a push with failure (0xFFFE), as one short of storage. */
    public void setPushRefused(boolean pushRefused) {
        this.pushRefused = pushRefused;
    }

    /** A watch that leaves during a push drops the link when the push's first frame comes. */
    public void setLeavesDuringPush(boolean leavesDuringPush) {
        this.leavesDuringPush = leavesDuringPush;
    }

    /** A connect attempt while out of range gets no answer. */
    public void setInRange(boolean inRange) {
        this.inRange = inRange;
    }

    /** Drops the link, as a watch walking out of range. */
    public void dropLink() {
        if (gatt != null && linked) {
            linked = false;
            shadowOf(gatt).notifyDisconnection(getMac());
        }
    }

    /** Delivers to the app scans that run now, as the watch advertising. */
    public void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ScanResult result = scanResult(adapter.getRemoteDevice(getMac()));
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Sends the app a frame the watch starts itself (live data, find phone, camera keys...). */
    public void push(int group, int key, int... data) {
        send(VALID, group, key, bytes(data));
    }

    //========================
    // GATT
    //========================

    private void onNewGatt(BluetoothGatt newGatt) {
        if (!inRange) {
            return;
        }
        gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        app = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notifyChar = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyChar.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notifyChar);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notifyChar);
        shadow.setGattCallback(new Forwarder());
        main.post(() -> {
            linked = true;
            Context context = RuntimeEnvironment.getApplication();
            shadowOf((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE))
                    .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, newGatt.getDevice());
            shadow.notifyConnection(getMac());
        });
    }

    /** Sits between the GATT shadow and the app: sees the app's writes, posts every callback. */
    private final class Forwarder extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                linked = false;
            }
            main.post(() -> app.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            mtu = Math.min(newMtu, 209);
            main.post(() -> app.onMtuChanged(g, newMtu, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            main.post(() -> app.onDescriptorWrite(g, d, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] chunk = c.getValue().clone();
            main.post(() -> app.onCharacteristicWrite(g, c, status));
            onChunk(chunk);
        }
    }

    /** The app's frames may arrive cut to the MTU: they are joined by their length field. */
    private void onChunk(byte[] chunk) {
        incoming.write(chunk, 0, chunk.length);
        byte[] buf = incoming.toByteArray();
        if (buf.length < 6 || (buf[0] & 0xFF) != 0xED) {
            incoming.reset();
            return;
        }
        int len = ((buf[4] & 0xFF) << 8) | (buf[5] & 0xFF);
        if (buf.length < 6 + len) {
            return;
        }
        incoming.reset();
        byte[] payload = Arrays.copyOfRange(buf, 6, 6 + len);
        if ((buf[2] & 0xFF) != crc8(payload)) {
            return;
        }
        Frame frame = new Frame(payload);
        received.add(frame);
        handle(frame);
    }

    private void send(int flags, int group, int key, byte[] data) {
        byte[] payload = new byte[data.length + 2];
        payload[0] = (byte) group;
        payload[1] = (byte) key;
        System.arraycopy(data, 0, payload, 2, data.length);
        byte[] frame = new byte[payload.length + 6];
        frame[0] = (byte) 0xED;
        frame[1] = (byte) flags;
        frame[2] = (byte) crc8(payload);
        frame[3] = (byte) sequence++;
        frame[4] = (byte) (payload.length >> 8);
        frame[5] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 6, payload.length);
        // A notification carries at most MTU - 3 bytes; a longer frame takes several.
        int size = mtu - 3;
        for (int i = 0; i < frame.length; i += size) {
            byte[] chunk = Arrays.copyOfRange(frame, i, Math.min(frame.length, i + size));
            main.post(() -> {
                // Notifications reach the app once the link is up, whether or not it has written
                // the CCCD; under the Bluetooth specification a GATT server sends them only after
                // the client enables them in that descriptor.
                if (!linked) {
                    return;
                }
                notifyChar.setValue(chunk);
                app.onCharacteristicChanged(gatt, notifyChar);
            });
        }
    }

    private void reply(int group, int key, byte[] data) {
        send(VALID | REPLY, group, key, data);
    }

    /** A history part, in frames of PART_FRAME_DATA bytes; all but the last carry the more flag. */
    private void sendPart(int key, byte[] data) {
        int pos = 0;
        do {
            int end = Math.min(data.length, pos + PART_FRAME_DATA);
            send(VALID | REPLY | (end < data.length ? MORE : 0), 10, key, Arrays.copyOfRange(data, pos, end));
            pos = end;
        } while (pos < data.length);
    }

    //========================
    // Answers
    //========================

    private void handle(Frame f) {
        int[] d = f.data;
        switch (f.group * 256 + f.key) {
            case 0x104:
                if (d.length >= 4) {
                    blocks.put("phone", d.clone());
                }
                reply(1, 4, watchInfo());
                break;
            case 0x101:
                blocks.put("time", d.clone());
                break;
            case 0x103:
                unbound = true;
                break;
            case 0x105:
                blocks.put("language", d.clone());
                break;
            case 0x106:
                reply(1, 6, dialInfo());
                break;
            case 0x108:
                reply(1, 8, bytes(1));
                break;
            case 0x10C:
                reply(1, 12, btInfo());
                break;
            case 0x10D:
                texts.put("bleName", new String(bytes(Arrays.copyOfRange(d, 1, 1 + d[0])), StandardCharsets.UTF_8));
                reply(1, 13, bytes(0));
                break;
            case 0x202:
                reply(2, 2, settings(true));
                // The app never asks for the screen-on choices (0xF2 is a push key, as 0xF0):
                // the watch offers them with its settings.
                pushBrightTimes();
                break;
            case 0x203:
                blocks.put("sedentary", d.clone());
                break;
            case 0x204:
                blocks.put("user", d.clone());
                break;
            case 0x205:
                blocks.put("units", d.clone());
                reply(2, 5, bytes(0));
                break;
            case 0x206:
                blocks.put("remindModel", d.clone());
                break;
            case 0x207:
                blocks.put("noDisturb", d.clone());
                break;
            case 0x208:
                blocks.put("autoHeart", d.clone());
                break;
            case 0x209:
                blocks.put("phone", d.clone());
                break;
            case 0x20A:
                blocks.get("phone")[2] = d[0];
                break;
            case 0x20B:
                blocks.put("drink", d.clone());
                break;
            case 0x20C:
                blocks.put("handBright", d.clone());
                break;
            case 0x20D:
                blocks.put("wear", d.clone());
                break;
            case 0x20E:
                System.arraycopy(d, 0, blocks.get("user"), 4, 4);
                break;
            case 0x211:
                int[] alarms = new int[25];
                Arrays.fill(alarms, 0);
                for (int i = 0; i < 5; i++) {
                    if (i < d[0]) {
                        System.arraycopy(d, 1 + i * 5, alarms, i * 5, 5);
                    } else {
                        alarms[i * 5] = 255;
                        alarms[i * 5 + 1] = 255;
                    }
                }
                blocks.put("alarms", alarms);
                reply(2, 17, alarmList());
                break;
            case 0x213:
                blocks.put("menstrual", d.clone());
                reply(2, 19, bytes(d));
                break;
            case 0x216:
                if (d.length > 0) {
                    blocks.put("breathe", d.clone());
                }
                reply(2, 22, bytes(blocks.get("breathe")));
                break;
            case 0x302:
                int len = (d[1] << 8) | d[2];
                notifications.add(d[0] + ":" + new String(bytes(Arrays.copyOfRange(d, 3, 3 + len)), StandardCharsets.UTF_8));
                break;
            case 0x332:
                onPush(d, 50, 14);
                break;
            case 0x338:
                // One contact a frame: index 0 starts the list again.
                texts.put("contacts", ((d[2] << 8) | d[3]) == 0 ? contact(d) : texts.get("contacts") + ";" + contact(d));
                reply(3, 56, bytes(d[0], d[1], d[2], d[3]));
                break;
            case 0x339:
                blocks.put("quickReplies", d.clone());
                break;
            case 0x343:
                storeQr(d);
                break;
            case 0x344:
                pushType = d[0];
                reply(3, 68, bytes(state.getAsJsonObject("dial").get("width").getAsInt() >> 8,
                        state.getAsJsonObject("dial").get("width").getAsInt(),
                        state.getAsJsonObject("dial").get("height").getAsInt() >> 8,
                        state.getAsJsonObject("dial").get("height").getAsInt()));
                break;
            case 0x345:
                onPush(d, 69, 13);
                break;
            case 0x346:
                texts.put("weather", Arrays.toString(d));
                break;
            case 0x333:
            case 0x347:
                push = null;
                break;
            case 0x401:
                vibrations++;
                break;
            case 0x402:
                blocks.put("findPhone", d.clone());
                break;
            case 0x404:
                cameraOpen = true;
                reply(4, 4, new byte[0]);
                break;
            case 0x406:
                cameraOpen = false;
                reply(4, 6, new byte[0]);
                break;
            case 0x40B:
                reply(4, 11, bytes(ints(state.getAsJsonArray("battery"))));
                break;
            case 0x414:
            case 0x415:
                texts.put("sport", f.toString());
                break;
            case 0xA01:
                countAnswer(d[0]);
                break;
            case 0xA0B:
                JsonObject today = state.getAsJsonObject("today");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                put32(out, today.get("steps").getAsInt());
                put32(out, today.get("distance").getAsInt() * 10);
                put32(out, today.get("calories").getAsInt());
                reply(10, 11, out.toByteArray());
                break;
            case 0xA15:
                reply(10, 21, bytes(0, state.getAsJsonObject("today").get("breathe").getAsInt()));
                break;
            default:
                if (f.group == 10) {
                    partAnswer(f.key, (d[0] << 8) | d[1]);
                }
                break;
        }
    }

    private static String contact(int[] d) {
        if (d.length <= 4) {
            return "";
        }
        int nameLen = d[4];
        String name = new String(bytes(Arrays.copyOfRange(d, 5, 5 + nameLen)), StandardCharsets.UTF_8);
        int numLen = d[5 + nameLen];
        String number = new String(bytes(Arrays.copyOfRange(d, 6 + nameLen, 6 + nameLen + numLen)), StandardCharsets.UTF_8);
        return name + "=" + number;
    }

    private void storeQr(int[] d) {
        int pos = 0;
        String[] parts = new String[4];
        for (int i = 0; i < 4; i++) {
            int len = i == 2 ? (d[pos] << 8) | d[pos + 1] : d[pos];
            pos += i == 2 ? 2 : 1;
            parts[i] = new String(bytes(Arrays.copyOfRange(d, pos, pos + len)), StandardCharsets.UTF_8);
            pos += len;
        }
        texts.put("qr:" + parts[0] + ":" + parts[1], parts[3] + "=" + parts[2]);
    }

    /**
     * File (3/69) and dial (3/50) pushes: a header (frame count, size, CRC32, type or dial id),
     * then frames of index, length, data; each frame but the last is acked with its index, the
     * last with 0xFFFF (CRC right) or 0xFFFE.
     */
    private void onPush(int[] d, int key, int headerLength) {
        if (push == null) {
            if (d.length < headerLength) {
                return;
            }
            push = new ByteArrayOutputStream();
            pushFrames = (d[2] << 8) | d[3];
            pushReceived = 0;
            pushCrc = ((long) d[8] << 24) | (d[9] << 16) | (d[10] << 8) | d[11];
            if (key == 50) {
                pushType = (d[12] << 8) | d[13];
            }
            reply(3, key, bytes(0xFF, 0xFF, 0xFF, 0xFD));
            return;
        }
        if (leavesDuringPush) {
            dropLink();
            return;
        }
        int index = (d[0] << 8) | d[1];
        int len = (d[2] << 8) | d[3];
        push.write(bytes(Arrays.copyOfRange(d, 4, 4 + len)), 0, len);
        if (++pushReceived < pushFrames) {
            reply(3, key, bytes(0xFF, 0xFF, index >> 8, index));
            return;
        }
        CRC32 crc = new CRC32();
        byte[] file = push.toByteArray();
        crc.update(file);
        boolean ok = crc.getValue() == pushCrc;
        push = null;
        if (pushRefused) {
            reply(3, key, bytes(0xFF, 0xFF, 0xFF, 0xFE));
            return;
        }
        files.add(new PushedFile(pushType, file, ok));
        reply(3, key, bytes(0xFF, 0xFF, 0xFF, ok ? 0xFF : 0xFE));
    }

    //========================
    // Watch data
    //========================

    private byte[] watchInfo() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] fw = state.get("firmware").getAsString().getBytes(StandardCharsets.US_ASCII);
        out.write(fw, 0, fw.length);
        out.write(state.get("platform").getAsInt());
        int features = Integer.parseInt(state.get("features").getAsString(), 16);
        out.write(features >> 16);
        out.write(features >> 8);
        out.write(features);
        put32(out, Long.parseLong(state.get("protocol").getAsString(), 16));
        return out.toByteArray();
    }

    private byte[] dialInfo() {
        JsonObject dial = state.getAsJsonObject("dial");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        put16(out, dial.get("width").getAsInt());
        put16(out, dial.get("height").getAsInt());
        out.write(dial.get("shape").getAsInt());
        out.write(0xFF);
        out.write(dial.get("version").getAsInt());
        out.write(dial.get("angle").getAsInt());
        int mask = 0;
        int[] fixed = ints(dial.getAsJsonArray("fixed"));
        for (int i = 0; i < fixed.length; i++) {
            // The app reads id i as fixed when bit 31 - i is set.
            mask |= 1 << (31 - i);
        }
        put32(out, mask);
        for (int id : fixed) {
            put16(out, id);
        }
        for (int id : ints(dial.getAsJsonArray("normal"))) {
            put16(out, id);
        }
        return out.toByteArray();
    }

    private byte[] btInfo() {
        JsonObject bt = state.getAsJsonObject("btInfo");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(bt.get("connected").getAsInt());
        out.write(bt.get("type").getAsInt());
        String[] mac = state.get("btMac").getAsString().split(":");
        for (int i = 5; i >= 0; i--) {
            out.write(Integer.parseInt(mac[i], 16));
        }
        byte[] name = Arrays.copyOf(bt.get("name").getAsString().getBytes(StandardCharsets.UTF_8), 20);
        out.write(name, 0, 20);
        while (out.size() < 36) {
            out.write(0);
        }
        return out.toByteArray();
    }

    private byte[] alarmList() {
        int[] alarms = blocks.get("alarms");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(5);
        for (int v : alarms) {
            out.write(v);
        }
        return out.toByteArray();
    }

    private byte[] settings(boolean withAlarms) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String[] order = {"alarms", "sedentary", "user", "remindModel", "noDisturb", "autoHeart", "phone", "drink", "handBright"};
        for (String name : order) {
            if (withAlarms || !name.equals("alarms")) {
                for (int v : blocks.get(name)) {
                    out.write(v);
                }
            }
        }
        return out.toByteArray();
    }

    /** The settings block as the watch pushes it after a change on the watch (2/0xF0). */
    public void pushSettings() {
        send(VALID, 2, 0xF0, settings(false));
    }

    /** The screen-on times the watch offers (2/0xF2). */
    public void pushBrightTimes() {
        int[] times = ints(state.getAsJsonArray("brightTimes"));
        int[] data = new int[times.length + 1];
        data[0] = times.length;
        System.arraycopy(times, 0, data, 1, times.length);
        push(2, 0xF2, data);
    }

    /** QR slots of the watch (3/66). */
    public void pushQrApps() {
        JsonObject qr = state.getAsJsonObject("qrApps");
        JsonArray apps = qr.getAsJsonArray("apps");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(qr.get("enabled").getAsInt());
        out.write(apps.size());
        for (JsonElement app : apps) {
            out.write(app.getAsJsonArray().get(0).getAsInt());
            out.write(app.getAsJsonArray().get(1).getAsInt());
        }
        put16(out, qr.get("threshold").getAsInt());
        send(VALID, 3, 66, out.toByteArray());
    }

    /** Menstrual cycle (2/19), ECG parameters (2/20) and breathe reminders (2/22) as stored. */
    public void pushBlock(String name) {
        int key = name.equals("menstrual") ? 19 : name.equals("ecgInfo") ? 20 : 22;
        push(2, key, blocks.get(name));
    }

    //========================
    // History
    //========================

    private static final int[] PART_KEYS = {0, 3, 4, 5, 15, 7, 8, 17, 19, 20};

    private List<byte[]> parts(int category) {
        JsonObject history = state.getAsJsonObject("history");
        List<byte[]> parts = new ArrayList<>();
        switch (category) {
            case 1:
                for (JsonElement e : history.getAsJsonArray("steps")) {
                    parts.add(stepPart(e.getAsJsonObject()));
                }
                break;
            case 2:
                for (JsonElement e : history.getAsJsonArray("sleep")) {
                    parts.add(sleepPart(e.getAsJsonObject()));
                }
                break;
            case 3:
                parts.add(records(history.getAsJsonArray("heart"), 1));
                break;
            case 4:
                for (JsonElement e : history.getAsJsonArray("sport")) {
                    parts.add(sportRecord(e.getAsJsonObject()));
                }
                break;
            case 5:
                parts.add(records(history.getAsJsonArray("bp"), 2));
                break;
            case 6:
                parts.add(records(history.getAsJsonArray("bo"), 1));
                break;
            case 7:
                parts.add(records(history.getAsJsonArray("temp"), -1));
                break;
            case 8:
                for (JsonElement e : history.getAsJsonArray("ecg")) {
                    parts.add(ecgPart(e.getAsJsonObject()));
                }
                break;
            case 9:
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (JsonElement e : history.getAsJsonArray("breathe")) {
                    JsonArray a = e.getAsJsonArray();
                    writeDate(out, a.get(0).getAsInt());
                    put16(out, a.get(1).getAsInt());
                }
                parts.add(out.toByteArray());
                break;
        }
        return parts;
    }

    private void countAnswer(int category) {
        int count = 0;
        if (category == 15) {
            for (int c = 1; c <= 9; c++) {
                count += parts(c).size();
            }
        } else {
            count = parts(category).size();
        }
        reply(10, 1, bytes(category, count >> 8, count));
    }

    private void partAnswer(int key, int index) {
        for (int c = 1; c <= 9; c++) {
            if (PART_KEYS[c] == key) {
                List<byte[]> parts = parts(c);
                if (index < parts.size()) {
                    sendPart(key, parts.get(index));
                }
                return;
            }
        }
    }

    private static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c;
    }

    private static void writeDate(ByteArrayOutputStream out, int offset) {
        Calendar c = day(offset);
        out.write(c.get(Calendar.YEAR) - 2000);
        out.write(c.get(Calendar.MONTH) + 1);
        out.write(c.get(Calendar.DAY_OF_MONTH));
    }

    private static void writeTime(ByteArrayOutputStream out, String hhmm) {
        String[] t = hhmm.split(":");
        out.write(Integer.parseInt(t[0]));
        out.write(Integer.parseInt(t[1]));
        out.write(0);
    }

    /** Running totals of the day's hours: steps, distance (tenths of metres) and kcal. */
    private static byte[] stepPart(JsonObject day) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        JsonArray hours = day.getAsJsonArray("hours");
        writeDate(out, day.get("day").getAsInt());
        out.write(hours.size() - 1);
        int steps = 0;
        int distance = 0;
        int calories = 0;
        for (JsonElement h : hours) {
            int[] v = ints(h.getAsJsonArray());
            steps += v[0];
            distance += v[1];
            calories += v[2];
            put32(out, steps);
            put32(out, distance * 10);
            put32(out, calories);
        }
        return out.toByteArray();
    }

    private static byte[] sleepPart(JsonObject night) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeDate(out, night.get("day").getAsInt());
        for (JsonElement s : night.getAsJsonArray("segments")) {
            JsonArray seg = s.getAsJsonArray();
            String[] t = seg.get(1).getAsString().split(":");
            out.write(seg.get(0).getAsInt());
            out.write(Integer.parseInt(t[0]));
            out.write(Integer.parseInt(t[1]));
        }
        return out.toByteArray();
    }

    /**
     * Records [day, "HH:mm", values...] as date, time and values; a negative count stands for a
     * temperature (degrees and tenths).
     */
    private static byte[] records(JsonArray list, int values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (JsonElement e : list) {
            JsonArray r = e.getAsJsonArray();
            writeDate(out, r.get(0).getAsInt());
            writeTime(out, r.get(1).getAsString());
            if (values < 0) {
                double t = r.get(2).getAsDouble();
                out.write((int) t);
                out.write((int) Math.round((t - (int) t) * 10));
            } else {
                for (int i = 0; i < values; i++) {
                    out.write(r.get(2 + i).getAsInt());
                }
            }
        }
        return out.toByteArray();
    }

    private static byte[] sportRecord(JsonObject s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeDate(out, s.get("day").getAsInt());
        writeTime(out, s.get("start").getAsString());
        writeTime(out, s.get("stop").getAsString());
        out.write(s.get("calories").getAsInt());
        put32(out, s.get("heart").getAsInt());
        put32(out, s.get("speed").getAsInt());
        put32(out, s.get("distance").getAsInt());
        out.write(0);
        out.write(s.get("cadence").getAsInt());
        out.write(0);
        put16(out, 0);
        put16(out, 0);
        put16(out, 0);
        put16(out, s.get("steps").getAsInt());
        put16(out, s.get("duration").getAsInt());
        out.write(s.get("mode").getAsInt());
        out.write(0);
        return out.toByteArray();
    }

    private static byte[] ecgPart(JsonObject e) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeDate(out, e.get("day").getAsInt());
        writeTime(out, e.get("time").getAsString());
        out.write(e.get("avg").getAsInt());
        out.write(e.get("max").getAsInt());
        out.write(e.get("min").getAsInt());
        int[] samples = ints(e.getAsJsonArray("samples"));
        put16(out, samples.length);
        for (int s : samples) {
            put16(out, s);
        }
        for (int hr : ints(e.getAsJsonArray("hr"))) {
            out.write(hr);
        }
        return out.toByteArray();
    }

    //========================
    // Bytes
    //========================

    private ScanResult scanResult(BluetoothDevice device) {
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        record.write(17);
        record.write(0x07);
        long lsb = SERVICE.getLeastSignificantBits();
        long msb = SERVICE.getMostSignificantBits();
        for (int i = 0; i < 8; i++) {
            record.write((int) (lsb >> (8 * i)));
        }
        for (int i = 0; i < 8; i++) {
            record.write((int) (msb >> (8 * i)));
        }
        // A legacy advertisement holds at most 31 bytes, and the flags (3) and the 128-bit service
        // UUID (18) already take 21, so only a name of up to 8 bytes fits; this stub builds the
        // record with no such limit.
        byte[] name = getName().getBytes(StandardCharsets.UTF_8);
        record.write(name.length + 1);
        record.write(0x09);
        record.write(name, 0, name.length);
        try {
            Method parse = ScanRecord.class.getMethod("parseFromBytes", byte[].class);
            ScanRecord scanRecord = (ScanRecord) parse.invoke(null, (Object) record.toByteArray());
            // Every scan result carries the fixed RSSI of -55, where a real scan reports the
            // signal measured for each advertisement.
            return new ScanResult(device, scanRecord, -55, SystemClock.elapsedRealtimeNanos());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int crc8(byte[] buf) {
        int crc = 0xFF;
        for (byte b : buf) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xB8 : crc >> 1;
            }
        }
        return crc;
    }

    private static int[] ints(JsonArray array) {
        int[] out = new int[array.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = array.get(i).getAsInt();
        }
        return out;
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    private static void put16(ByteArrayOutputStream out, int v) {
        out.write(v >> 8);
        out.write(v);
    }

    private static void put32(ByteArrayOutputStream out, long v) {
        out.write((int) (v >> 24));
        out.write((int) (v >> 16));
        out.write((int) (v >> 8));
        out.write((int) v);
    }
}
