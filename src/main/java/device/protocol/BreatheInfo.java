/*
 * Decodes a breathing training configuration from an int array. Index 2 holds an enabled flag,
 * followed by five inhale/exhale pairs that are stored in order as BreatheSegment objects.
 */
package device.protocol;

import ble.BleCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * 呼吸训练信息
 */

public class BreatheInfo  extends NordicBean {

    public List<BreatheSegment> getSegments() {
        return segments;
    }

    public List<BreatheSegment> segments = new ArrayList<>();

    public boolean isEnabled() {
        return breatheEnabled;
    }

    public boolean breatheEnabled = false;

    public BreatheInfo(int[] mSource_values) {
        super(BleCommand.BreatheInfo);

        // The last index read is 12, because the fifth pair uses 11 and 12. A shorter array leaves
        // the flag false and segments empty.
        if(mSource_values.length <13) return;

        // Only the exact value 1 counts as enabled.
        breatheEnabled = mSource_values[2]==1;

        int i=0;

        for(;i<5;i++){

            BreatheSegment segment = new BreatheSegment(mSource_values[3+i*2],mSource_values[4+i*2]);
            segments.add(segment);

        }
    }

    public static class BreatheSegment {
        public int inhaleTime = 0;
        public int exhaleTime = 0;
        public BreatheSegment(int inhaleTime,int exhaleTime)
        {
            this.inhaleTime = inhaleTime;
            this.exhaleTime = exhaleTime;
        }

        public int getHour() {
            return inhaleTime;
        }
        public int getMinute() {
            return exhaleTime;
        }
    }
}
