package com.rd.rdnordic.bean.other;

/**
 * The watch's answer during a file or dial push (3/50, 3/69): two big-endian 16-bit values after
 * group and key. 0xFFFF/0xFFFD asks for the frames, 0xFFFF/i acknowledges frame i, 0xFFFF/0xFFFF
 * is success, 0xFFFF/0xFFFE failure and 0xFFFE/0 a failed frame.
 */
public class NordicWatchPushBean {
    private int index;
    private int receivedIndex;

    public NordicWatchPushBean(int[] payload) {
        if (payload.length >= 6) {
            index = (payload[2] << 8) | payload[3];
            receivedIndex = (payload[4] << 8) | payload[5];
        }
    }

    public int getIndex() {
        return index;
    }

    public int getReceivedIndex() {
        return receivedIndex;
    }
}
