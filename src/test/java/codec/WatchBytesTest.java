/*
 * Checks Crc8 and the offset-and-length form of Crc32Utils on the nine-digit check string. It then
 * builds a raw advertising record, decodes its service UUIDs with Base64Utils.decodeUuids, and
 * feeds them to the FilterHelper and MtkDeviceHead lookups that tell watch families apart.
 */
package codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config.FilterHelper;
import app.nordic2.Crc8;
import app.wearable.MtkDeviceHead;
import util.Crc32Utils;

/** The checksums of frames and pushed files, and the service UUIDs by which a scanned watch is told apart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchBytesTest {

    @Test
    public void checksumsOfAFrameAndOfAPartOfAFile() {
        byte[] text = "123456789".getBytes(StandardCharsets.US_ASCII);
        assertEquals(0x97, Crc8.crc8(text));
        assertEquals(0xFF, Crc8.crc8(new byte[0]));
        byte[] padded = new byte[text.length + 4];
        System.arraycopy(text, 0, padded, 2, text.length);
        // The nine bytes sit at offset 2 of a 13-byte buffer, so the expected value matches only
        // if the given offset and length are honoured and the padding is skipped.
        assertEquals(0xCBF43926L, Crc32Utils.crc32(padded, 2, text.length));
    }

    @Test
    public void scanRecordServiceUuidsMarkTheWatchFamily() {
        UUID uart = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
        byte[] record = new byte[40];
        int pos = 0;
        // Three advertising structures, each a length byte that counts the type byte plus the
        // data: flags; a list of two 16-bit UUIDs stored low byte first; and the header of a
        // 17-byte entry of type 0x07 for one 128-bit UUID.
        for (int b : new int[] {2, 0x01, 0x06, 5, 0x03, 0x22, 0x22, 0x44, 0x44, 17, 0x07}) {
            record[pos++] = (byte) b;
        }
        // 128-bit UUIDs travel least significant byte first
        for (int k = 0; k < 8; k++) {
            record[pos + k] = (byte) (uart.getLeastSignificantBits() >>> (8 * k));
            record[pos + 8 + k] = (byte) (uart.getMostSignificantBits() >>> (8 * k));
        }
        List<UUID> uuids = Base64Utils.decodeUuids(record);
        // The 16-bit values come back expanded onto the Bluetooth base UUID, in record order.
        assertEquals(Arrays.asList(UUID.fromString("00002222-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("00004444-0000-1000-8000-00805f9b34fb"), uart), uuids);

        // containsNordicUuid is true while the third UUID is in the list and false once it is cut
        // off.
        FilterHelper.setBlackList(new String[] {uart.toString()});
        assertTrue(FilterHelper.containsNordicUuid(uuids));
        assertFalse(FilterHelper.containsNordicUuid(uuids.subList(0, 2)));
        MtkDeviceHead.setUuids(new String[] {"00002222-0000-1000-8000-00805f9b34fb"});
        assertTrue(MtkDeviceHead.containsKnownUuid(uuids));
        // The detected head depends on which UUIDs are present; with only the first UUID a
        // different head is chosen.
        MtkDeviceHead.detectHead(uuids);
        assertEquals("TI_BAND ti_band", MtkDeviceHead.getHead());
        MtkDeviceHead.detectHead(uuids.subList(0, 1));
        assertEquals("RD_PEDOMETER rd_pedometer", MtkDeviceHead.getHead());
    }
}
