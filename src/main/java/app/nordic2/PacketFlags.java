package app.nordic2;

/**
 * Flags byte of a watch frame (byte 1): bit 7 marks a well-formed frame, bit 6 says more frames of
 * the same part follow, bit 5 marks the watch's answer to a request of the app.
 */
public class PacketFlags {
    public static final int VALID = 0x80;
    public static final int MORE = 0x40;
    public static final int REPLY = 0x20;

    public static boolean isValid(byte flags) {
        return Crc8.isBit7Set(flags);
    }

    public static boolean hasMore(byte flags) {
        return Crc8.isBit6Set(flags);
    }

    public static boolean isReply(byte flags) {
        return Crc8.isBit5Set(flags);
    }
}
