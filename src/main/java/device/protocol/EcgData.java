/*
 * Decodes an ECG packet. It holds a 16-bit sample count at index 2, then two-byte samples from
 * index 4, with an optional trailing single byte.
 */
package device.protocol;

import ble.BleCommand;
import util.ByteUtils;

import java.util.ArrayList;

/**
 * 收-心电数据包
 */

public class EcgData extends NordicBean {
    public EcgData(byte[] bt) {
        super(BleCommand.Ecg);

        if(bt.length < 4) return;

        sampleCount = ByteUtils.readShort(bt,2);

        // For an 11-byte packet, 7 bytes follow the header. The samples come from bytes 4 to 9,
        // and byte 10 becomes heartRate.
        int count = (int)Math.floor((double)(bt.length-4)/2);
        // The odd byte after the samples is the heart rate measured with them.
        if ((bt.length - 4) % 2 == 1) {
            heartRate = bt[bt.length - 1] & 0xFF;
        }
        if(count==0) return;
        int i=0;
        for(;i<count;i++) {
            int sample = ByteUtils.toShort(bt[4+ i * 2], bt[5 + i * 2]);
            ecgSamples.add(sample);
        }

    }

    public int getSampleCount() {
        return sampleCount;
    }

    public int sampleCount = 0;

    public int heartRate = 0;

    public int getHeartRate() {
        return heartRate;
    }

    public ArrayList<Integer> getEcgSamples() {
        return ecgSamples;
    }

    public ArrayList<Integer> ecgSamples = new ArrayList<>();
}
