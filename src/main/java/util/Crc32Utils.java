package util;

import java.util.zip.CRC32;

/**
 * CRC-32 of a pushed file, as its push header carries it.
 */
public class Crc32Utils {

    public static long crc32(byte[] bytes, int offset, int length) {
        CRC32 crc = new CRC32();
        crc.update(bytes, offset, length);
        return crc.getValue();
    }

    public static long compute(byte[] bytes, int offset, int length) {
        return crc32(bytes, offset, length);
    }
}
