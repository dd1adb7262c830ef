/*
 * Reads a 16-bit value from index 2 of a breathing status message and stamps it with the local
 * time of parsing, not with a time sent by the device.
 */
package device.protocol;

import app.utils.DateUtils;
import ble.BleCommand;
import util.ByteUtils;

/**
 * 当前正在呼吸
 */

public class BreatheStatus extends NordicBean {
    public long getTimestamp() {
        return timestamp;
    }

    public long timestamp = 0;
    public int state = 0;

    public BreatheStatus(int[] buffer) {
        super(BleCommand.Breathe);

        // With fewer than 4 entries, both state and timestamp stay at 0.
        if(buffer.length< 4) return;

        state = ByteUtils.readShort(buffer,2);
        timestamp = DateUtils.currentTimestamp();
    }

    public int getBreatheTime() {
        return state;
    }

}
