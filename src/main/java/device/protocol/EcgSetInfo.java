package device.protocol;

import util.ByteUtils;

/**
 * 收->心电参数 (2/20): paper speed, dimension, sample rate and gain, each a big-endian 16-bit
 * value (speed in hundredths of mm/s, e.g. 2500).
 */
public class EcgSetInfo extends NordicBean {
    public int speed = 0;
    public int dimension = 0;
    public int rate = 0;
    public int gain = 0;

    public EcgSetInfo(int[] data) {
        super(ble.BleCommand.EcgSetInfo);
        if (data.length < 10) return;
        this.speed = ByteUtils.readShort(data, 2);
        this.dimension = ByteUtils.readShort(data, 4);
        this.rate = ByteUtils.readShort(data, 6);
        this.gain = ByteUtils.readShort(data, 8);
    }

    public int getSpeed() {
        return speed;
    }

    public int getDimension() {
        return dimension;
    }

    public int getRate() {
        return rate;
    }

    public int getGain() {
        return gain;
    }
}
