/*
 * Decodes a blood pressure history payload into a list of records. Each record comes from one
 * fixed 8-byte block that holds a timestamp and two pressure readings. The constructor does all
 * the parsing, so records is complete once the object exists, and BloodPressureRecord only holds
 * the decoded values.
 */
package device.protocol;

import app.utils.DateUtils;
import ble.BleCommand;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 血压
 */

public class BloodPressureList extends NordicBean {

    public ArrayList<BloodPressureRecord> getRecords() {
        return records;
    }

    public ArrayList<BloodPressureRecord> records = new ArrayList<>();

    public BloodPressureList(byte[] mSource_bt) {
        super(BleCommand.BpPart);

        // If the length is not a multiple of 8, records stays empty and no partial block is
        // parsed. An empty array passes the check and yields no records.
        if(mSource_bt.length%8!=0) return;

        for(int i=0;i<mSource_bt.length;i+=8)
        {
            // Bytes 0 to 5 are year, month, day, hour, minute and second. The year byte is
            // prefixed with "20" to make a four-digit year before DateUtils turns the text into a
            // long.
            long time = DateUtils.parseDateTime(String.format(Locale.ENGLISH, "20%02d-%02d-%02d %02d:%02d:%02d",
                    (mSource_bt[i]&0xff),
                    (mSource_bt[i+1]&0xff),
                    (mSource_bt[i+2]&0xff),
                    (mSource_bt[i+3]&0xff),
                    (mSource_bt[i+4]&0xff),
                    (mSource_bt[i+5]&0xff)));

            // Masking with 0xff reads each value as 0 to 255, so a stored byte of -116 becomes 140
            // rather than a negative pressure.
            int sbp = (mSource_bt[i+6]&0xff);
            int dbp = (mSource_bt[i+7]&0xff);

            BloodPressureRecord bpr = new BloodPressureRecord(sbp,dbp,time);
            records.add(bpr);
        }
    }

    public class BloodPressureRecord {
        public int systolic = 0;
        public int diastolic = 0;
        public long time = 0;
        public BloodPressureRecord(int systolic, int diastolic,long time)
        {
            this.systolic = systolic;
            this.diastolic = diastolic;
            this.time = time;
        }
        public int getSystolic() {
            return systolic;
        }
        public int getDiastolic() {
            return diastolic;
        }
        public long getTime() {
            return time;
        }
    }
}
