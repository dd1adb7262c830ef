package codec;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

/**
 * Byte helpers of the watch link: Base64 for pushed files, hex and decimal text for logs,
 * big-endian numbers and the service UUIDs of an advertising record.
 */
public class Base64Utils {

    /**
     * The 16-bit UUIDs of an advertisement stand for 0000xxxx-0000-1000-8000-00805f9b34fb.
     */
    private static final long BASE_UUID_LSB = 0x800000805F9B34FBL;

    public static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static String newString(byte[] bytes, Charset charset) {
        return new String(bytes, charset);
    }

    /**
     * Text stored on the watch is zero-padded: the padding is cut off.
     */
    public static String bytesToString(byte[] bytes, Charset charset) {
        int end = bytes.length;
        while (end > 0 && bytes[end - 1] == 0) {
            end--;
        }
        return new String(bytes, 0, end, charset);
    }

    /**
     * Hex text for the logs, e.g. "ED 01 00".
     */
    public static String bytesToString(byte[] bytes) {
        return toHexString(bytes);
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (byte b : bytes) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static String toDisplayString(byte[] bytes) {
        return Arrays.toString(toIntArray(bytes));
    }

    /**
     * The bytes read as unsigned values 0..255.
     */
    public static int[] toIntArray(byte[] bytes) {
        int[] values = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            values[i] = bytes[i] & 0xFF;
        }
        return values;
    }

    /**
     * Big-endian unsigned value of up to eight bytes.
     */
    public static long bytesToLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    public static long readLong(byte[] bytes) {
        return bytesToLong(bytes);
    }

    /**
     * Service UUIDs advertised in a scan record: AD types 0x02/0x03 (16-bit) and 0x06/0x07
     * (128-bit), both little-endian on air.
     */
    public static List<UUID> decodeUuids(byte[] scanRecord) {
        List<UUID> uuids = new ArrayList<>();
        if (scanRecord == null) {
            return uuids;
        }
        int pos = 0;
        while (pos < scanRecord.length) {
            int len = scanRecord[pos] & 0xFF;
            // A zero length ends the significant part; the rest of the record is padding.
            if (len == 0 || pos + len >= scanRecord.length) {
                break;
            }
            int type = scanRecord[pos + 1] & 0xFF;
            int data = pos + 2;
            int end = pos + 1 + len;
            if (type == 0x02 || type == 0x03) {
                for (int i = data; i + 1 < end; i += 2) {
                    long shortUuid = (scanRecord[i] & 0xFF) | ((scanRecord[i + 1] & 0xFF) << 8);
                    uuids.add(new UUID(0x0000000000001000L | (shortUuid << 32), BASE_UUID_LSB));
                }
            } else if (type == 0x06 || type == 0x07) {
                for (int i = data; i + 15 < end; i += 16) {
                    long lsb = 0;
                    long msb = 0;
                    for (int k = 7; k >= 0; k--) {
                        lsb = (lsb << 8) | (scanRecord[i + k] & 0xFF);
                        msb = (msb << 8) | (scanRecord[i + 8 + k] & 0xFF);
                    }
                    uuids.add(new UUID(msb, lsb));
                }
            }
            pos = end;
        }
        return uuids;
    }
}
