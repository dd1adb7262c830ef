/*
 * Computes a reflected 8-bit CRC over a byte array, shifting right and XORing 0xB8 whenever the
 * low bit is set, and tests single bits of a byte.
 */
package app.nordic2;

/**
 * 8-bit CRC, reflected, polynomial 0xB8, initial value 0xFF
 *
 */
public class Crc8 {
    public static int crc8(byte[] buf) {
        int crc = 0xFF;
        int poly = 0xB8;
        byte[] bytes = buf;
        int count = buf.length;

        for (int index = 0; index < count; ++index) {
            byte aBuf = bytes[index];

            // Masking with 255 keeps a negative byte from sign-extending, so crc stays within
            // 0..255 throughout.
            crc ^= aBuf & 255;

            for (int i = 0; i < 8; ++i) {
                crc = (crc & 1) != 0 ? crc >> 1 ^ poly : crc >> 1;
            }
        }

        return crc;
    }

    /**
     * 方法说明    判断Byte的bit位 是否为1
     */
    public static boolean isBit5Set(byte b){
        return ((b & 0x20) == 0x20);
    }

    public static boolean isBit6Set(byte b){
        return ((b & 0x40) == 0x40);
    }

    public static boolean isBit7Set(byte b){
        return ((b & 0x80) == 0x80);
    }
}
