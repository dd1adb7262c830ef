/*
 * Exercises the watch link at two levels. The first is NordicSyncManager.parseBlePacket, which
 * reassembles frames from notification chunks and turns complete ones into typed beans, or into a
 * plain NordicBean when there is nothing to act on. The second is the WriteQueue singleton, which
 * cuts outgoing data to the MTU, writes it through a gatt and retries failed writes. The parser
 * keeps partial frames and history parts between calls, so the calls within a test depend on their
 * order. It also reports sync progress through the listener, which the tests record in syncSteps.
 * The queue tests drive a Robolectric gatt shadow whose write callback feeds each result back into
 * the queue.
 */
package app.nordic2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.FilterHelper;
import ble.BleCommand;
import ble.BleState;
import device.protocol.NordicBean;
import device.protocol.SleepList;
import device.protocol.StepPartList;
import device.protocol.SyncRequest;
import listener.ConnectionListener;

/**
 * The rules the watch link rests on: frames joined across notifications and flags honoured,
 * history parts joined over frames with the last part told apart, the sync timeout, and the write
 * queue's chunking and retries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchProtocolTest {
    /**
     * Every SyncRequest the parser reports, in arrival order; the timeout test reads the list's
     * size and its last entry.
     */
    private final List<SyncRequest> syncSteps = new ArrayList<>();
    /**
     * JUnit makes a new instance for each test, so each test gets its own parser, and frames left
     * half-joined by one test never reach another.
     */
    private final NordicSyncManager parser = new NordicSyncManager(RuntimeEnvironment.getApplication(), new ConnectionListener() {
        @Override
        public void onStateChanged(BleState state) {
        }

        @Override
        public void onReceive(NordicBean nordicBean) {
        }

        @Override
        public void onSyncState(SyncRequest syncRequest) {
            syncSteps.add(syncRequest);
        }
    });

    /**
     * Builds a frame from a fixed first byte, the flags byte, two zero bytes, the payload length
     * as two big-endian bytes, and then the payload. For example, frame(VALID, 4, 5) is 8 bytes
     * with length bytes 0 and 2.
     */
    private static byte[] frame(int flags, int... payload) {
        byte[] f = new byte[payload.length + 6];
        f[0] = (byte) 0xED;
        f[1] = (byte) flags;
        f[4] = (byte) (payload.length >> 8);
        f[5] = (byte) payload.length;
        for (int i = 0; i < payload.length; i++) {
            f[6 + i] = (byte) payload[i];
        }
        return f;
    }

    @Test
    public void framesAreJoinedAcrossNotificationsAndFlagsHonoured() {
        // Four payload bytes make a 10-byte frame; cutting it after 7 leaves the 6-byte header
        // plus one payload byte.
        byte[] battery = frame(PacketFlags.VALID, 4, 11, 55, 1);
        // Cut after 7 bytes: nothing until the rest arrives.
        assertEquals(BleCommand.NordicBean, parser.parseBlePacket(Arrays.copyOf(battery, 7)).getType());
        // This call returns Battery only because the parser kept the first seven bytes from the
        // previous call.
        assertEquals(BleCommand.Battery, parser.parseBlePacket(Arrays.copyOfRange(battery, 7, battery.length)).getType());
        // Without the valid flag a frame is dropped, and so is a stray start.
        assertEquals(BleCommand.NordicBean, parser.parseBlePacket(frame(0, 4, 11, 55, 1)).getType());
        assertEquals(BleCommand.NordicBean, parser.parseBlePacket(new byte[]{1, 2, 3, 4, 5, 6, 7}).getType());
        // Camera keys start on the watch; the same frame as an answer to the app is no key.
        assertEquals(BleCommand.Camera, parser.parseBlePacket(frame(PacketFlags.VALID, 4, 5)).getType());
        assertEquals(BleCommand.NordicBean, parser.parseBlePacket(frame(PacketFlags.VALID | PacketFlags.REPLY, 4, 5)).getType());
    }

    @Test
    public void partsAreJoinedOverFramesAndTheLastPartIsTold() {
        // Two sleep parts announced; the first part comes in two frames.
        parser.parseBlePacket(frame(PacketFlags.VALID, 10, 1, 2, 0, 2));
        // With MORE set, the frame is held and joined with the next one instead of being parsed on
        // its own.
        NordicBean first = parser.parseBlePacket(frame(PacketFlags.VALID | PacketFlags.MORE, 10, 4, 26, 12, 15, 1, 23, 30));
        assertEquals(BleCommand.NordicBean, first.getType());
        // This frame has no MORE flag, so it completes the first part; its index still differs
        // from the announced max, which marks a part that is not the last.
        SleepList part1 = (SleepList) parser.parseBlePacket(frame(PacketFlags.VALID, 10, 4, 2, 1, 10));
        assertEquals(2, part1.getSegments().size());
        assertTrue(part1.getMax() != part1.getIndex());
        // An index equal to max is how a receiver recognises the last part.
        SleepList part2 = (SleepList) parser.parseBlePacket(frame(PacketFlags.VALID, 10, 4, 26, 12, 16, 0, 6, 30));
        assertEquals(1, part2.getSegments().size());
        assertEquals(part2.getMax(), part2.getIndex());
        // A count of 0 answers at once with an empty last part.
        StepPartList none = (StepPartList) parser.parseBlePacket(frame(PacketFlags.VALID, 10, 1, 1, 0, 0));
        assertTrue(none.getStepParts().isEmpty());
        assertEquals(none.getMax(), none.getIndex());
    }

    @Test
    public void aSyncTheWatchStopsAnsweringEndsAfterTenSeconds() {
        // Announcing a sync reports one SyncRequest at once; the watch sends nothing after that.
        parser.parseBlePacket(frame(PacketFlags.VALID, 10, 1, 15, 0, 4));
        assertEquals(1, syncSteps.size());
        // Main-looper time is advanced in two steps, which places the timeout after 9 seconds and
        // no later than 11.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(1, syncSteps.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SyncRequest end = syncSteps.get(syncSteps.size() - 1);
        assertEquals(2, end.getStartIndex());
        assertEquals(100, end.getEndIndex());
    }

    /** A gatt whose discovered service holds the watch's write characteristic. */
    private static BluetoothGatt writableGatt() {
        // Robolectric's default adapter creates the remote device from the test address; no radio
        // is involved.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(adapter.getRemoteDevice("C4:7C:8D:6A:01:02"));
        BluetoothGattService service = new BluetoothGattService(FilterHelper.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(FilterHelper.WRITE_CHAR_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // Registering the service and then calling discoverServices lets the queue find the write
        // characteristic by FilterHelper's service and characteristic UUIDs.
        shadowOf(gatt).addDiscoverableService(service);
        gatt.discoverServices();
        return gatt;
    }

    @Test
    public void theWriteQueueCutsToTheMtuAndDropsAPacketAfterTwoRetries() {
        BluetoothGatt gatt = writableGatt();
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        List<byte[]> written = new ArrayList<>();
        WriteQueue queue = WriteQueue.getInstance();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // The clone keeps each write's bytes as they were when written, since the same
                // characteristic object carries every write.
                written.add(c.getValue().clone());
                // Feeding the result straight back lets the queue send the next chunk at once, so
                // all three chunks are written without advancing the looper.
                queue.onWriteComplete(status, c);
            }
        });
        // WriteQueue is a singleton shared across tests, so it is reset onto this gatt first to
        // drop packets and state left by an earlier test.
        queue.resetWithGatt(gatt);
        queue.attachGatt(gatt);
        // 45 bytes at an MTU of 20 give chunks of 20, 20 and 5.
        queue.setMtu(20);

        byte[] long45 = new byte[45];
        Arrays.fill(long45, (byte) 7);
        queue.send(long45);
        assertEquals(Arrays.asList(20, 20, 5), Arrays.asList(written.get(0).length, written.get(1).length, written.get(2).length));

        written.clear();
        // While the shadow fails writes, no write callback is recorded, so written stays empty
        // through the retries.
        shadow.setWriteCharacteristicResult(BluetoothGatt.GATT_FAILURE);
        queue.send(new byte[]{1});
        queue.send(new byte[]{2});
        // Tried again after 100 ms and after 300 more, then dropped for the next packet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(written.isEmpty());
        shadow.setWriteCharacteristicResult(BluetoothGatt.GATT_SUCCESS);
        // Only packet 2 goes through once writes succeed again, which shows packet 1 was dropped
        // rather than kept for a later try.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, written.size());
        assertArrayEquals(new byte[]{2}, written.get(0));
    }

    @Test
    public void theWriteQueueGoesOnAfterALostAnswerAndAfterADroppedPacket() {
        BluetoothGatt gatt = writableGatt();
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        List<Byte> written = new ArrayList<>();
        WriteQueue queue = WriteQueue.getInstance();
        // Answers come later on the main looper, as from the binder; the answer to packet 2 is lost.
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // The first byte of the value identifies the packet; it is recorded before the
                // answer is posted.
                written.add(c.getValue()[0]);
                if (c.getValue()[0] != 2) {
                    // Posting the answer delays it until the looper runs, as a real binder
                    // callback would be; packet 2 never gets one.
                    new Handler(Looper.getMainLooper()).post(() -> queue.onWriteComplete(status, c));
                }
            }
        });
        queue.resetWithGatt(gatt);
        queue.attachGatt(gatt);
        queue.send(new byte[]{1});
        queue.send(new byte[]{2});
        queue.send(new byte[]{3});
        // Four seconds of looper time let packet 3 go even though packet 2's answer never came, so
        // the queue does not wait forever for a missing answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Arrays.asList((byte) 1, (byte) 2, (byte) 3), written);

        // Packet 4 is dropped after its retries; 5 and 6 still go.
        written.clear();
        shadow.setWriteCharacteristicResult(BluetoothGatt.GATT_FAILURE);
        queue.send(new byte[]{4});
        queue.send(new byte[]{5});
        queue.send(new byte[]{6});
        // Writes keep failing through all of packet 4's retries, so it is dropped before writes
        // succeed again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        shadow.setWriteCharacteristicResult(BluetoothGatt.GATT_SUCCESS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Packet 4 never appears, and 5 and 6 follow in order.
        assertEquals(Arrays.asList((byte) 5, (byte) 6), written);
    }
}
