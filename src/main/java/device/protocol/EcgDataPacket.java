package device.protocol;

import app.utils.DateUtils;
import util.ByteUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 收->心电历史 (10/19 parts): one stored measurement: start time (year offset from 2000, month,
 * day, hour, minute, second), average, maximum and minimum heart rate, the sample count as a
 * big-endian 16-bit value, the samples (signed 16-bit, big-endian), then one heart-rate value
 * per remaining byte.
 */
public class EcgDataPacket extends NordicBean {
    public long timestamp = 0;
    public int avgHr = 0;
    public int maxHr = 0;
    public int minHr = 0;
    public ArrayList<Integer> ecgData = new ArrayList<>();
    public ArrayList<Integer> hrData = new ArrayList<>();

    public EcgDataPacket(byte[] data) {
        super(ble.BleCommand.EcgPart);
        if (data.length < 11) return;
        String strTime = String.format(Locale.ENGLISH, "20%02d-%02d-%02d %02d:%02d:%02d",
                data[0] & 0xFF, data[1] & 0xFF, data[2] & 0xFF,
                data[3] & 0xFF, data[4] & 0xFF, data[5] & 0xFF);
        timestamp = DateUtils.parseTimestamp(strTime);
        avgHr = data[6] & 0xFF;
        maxHr = data[7] & 0xFF;
        minHr = data[8] & 0xFF;
        int count = ByteUtils.readShort(data, 9);
        int pos = 11;
        // A sample count past the end of the data keeps the samples that are there.
        for (int i = 0; i < count && pos + 1 < data.length; i++, pos += 2) {
            ecgData.add(ByteUtils.toShort(data[pos], data[pos + 1]));
        }
        for (; pos < data.length; pos++) {
            hrData.add(data[pos] & 0xFF);
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getAvgHr() {
        return avgHr;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public int getMinHr() {
        return minHr;
    }

    public ArrayList<Integer> getEcgData() {
        return ecgData;
    }

    public ArrayList<Integer> getHrData() {
        return hrData;
    }
}
