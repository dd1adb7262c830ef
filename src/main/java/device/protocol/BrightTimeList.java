/*
 * Parses a list of screen-on times. values[2] says how many entries follow from index 3, and each
 * entry is stored as its decimal string.
 */
package device.protocol;

import ble.BleCommand;

import java.util.ArrayList;

/**
 * 收-手表-配置亮屏时间间隔
 */

public class BrightTimeList extends NordicBean {
    public ArrayList<String> getBrightTimes() {
        return brightTimes;
    }

    public final ArrayList<String> brightTimes = new ArrayList<>();

    public BrightTimeList(int[] values) {
        super(BleCommand.BrightTimeList);

        if(values.length<3) return;

        int times = values[2];

        // The count must be 1 to 240 and all its entries must be present. For {a, b, 2, 5, 10} the
        // list becomes "5", "10"; otherwise it stays empty.
        if(times>0 && times<=240 && values.length>=3+times){
            int i=0;
            for(;i<times;i++){
                this.brightTimes.add(String.valueOf(values[3+i]));
            }
        }
    }
}
