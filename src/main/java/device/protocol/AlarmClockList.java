/*
 * Splits an alarm-clock packet into five-byte records after a three-byte header. Each record
 * becomes a NordicClockBean, and the list keeps those that isFilter does not reject.
 */
package device.protocol;

import com.rd.rdnordic.bean.other.NordicClockBean;

import java.util.ArrayList;

public class AlarmClockList extends NordicBean {

    public ArrayList<NordicClockBean> clocks = new ArrayList<>();

    public AlarmClockList(int[] data) {
        super(ble.BleCommand.AlarmClock);
        if (data.length < 3) return;

        // A body that is not a whole number of five-byte records is dropped entirely, leaving the
        // list empty.
        if ((data.length - 3) % 5 != 0) return;

        // at most five slots, and never more than the packet carries
        int slots = Math.min(5, (data.length - 3) / 5);
        int pos = 3;
        // One buffer is reused for every record; each setter receives an int before the next copy
        // overwrites the buffer.
        int[] subBytes = new int[5];
        for (int i = 0; i < slots; i++) {
            System.arraycopy(data, pos, subBytes, 0, 5);
            pos += 5;

            NordicClockBean clockBean = new NordicClockBean();
            clockBean.setHours(subBytes[0]);
            clockBean.setMinutes(subBytes[1]);
            // Keeps the low seven bits and drops bit 7.
            clockBean.setWeeks(subBytes[2] & 0x7F);
            clockBean.setClockLabel(subBytes[3]);
            clockBean.setClockCheck(subBytes[4] == 1);
            if (!clockBean.isFilter()) {
                clocks.add(clockBean);
            }
        }
    }

    public ArrayList<NordicClockBean> getClocks() {
        return clocks;
    }
}
