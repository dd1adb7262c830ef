/*
 * Decodes a breathing history payload into BreatheRecord entries. Each entry comes from a 5-byte
 * block: a three-byte date followed by a two-byte value read with ByteUtils.readShort.
 */
package device.protocol;

import app.utils.DateUtils;
import ble.BleCommand;
import util.ByteUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 历史呼吸列表
 */

public class BreatheHistory extends NordicBean {

    public ArrayList<BreatheRecord> getRecords() {
        return records;
    }

    public ArrayList<BreatheRecord> records = new ArrayList<>();

    public BreatheHistory(byte[] mSource_bt) {
        super(BleCommand.BreathePart);

        if(mSource_bt.length < 5) return;

        // Only whole blocks are parsed. A 12-byte array gives count 2 and its last two bytes are
        // ignored, and fewer than 5 bytes leaves records empty.
        int count = (int)Math.floor((float)mSource_bt.length/5);
        for(int i=0;i<count;i++){

            // The year, month and day bytes form a date-only string, with the year prefixed by
            // "20".
            long date = DateUtils.parseDate(String.format(Locale.ENGLISH, "20%02d-%02d-%02d",
                    (mSource_bt[i*5]&0xff),
                    (mSource_bt[i*5+1]&0xff),
                    (mSource_bt[i*5+2]&0xff)));

            int count_b = ByteUtils.readShort(mSource_bt,i*5+3);
            BreatheRecord record = new BreatheRecord(count_b,date);
            records.add(record);

        }
    }

    public class BreatheRecord{
        public long date = 0;
        public int value = 0;

        public BreatheRecord(int value, long date)
        {
            this.value = value;
            this.date = date;
        }

        public int getBreatheTime() {
            return value;
        }

        public long getTimestamp() {
            return date;
        }
    }
}
