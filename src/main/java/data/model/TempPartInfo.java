/*
 * Reads a list of temperature samples, one TempEntry for each field from index 2 onward, where
 * each field holds a '|'-separated time and a value in tenths.
 */
package data.model;

import app.utils.DateUtils;
import app.utils.StringUtils;

import java.util.ArrayList;

public class TempPartInfo extends FotaInfo {
    public ArrayList<TempEntry> temps = new ArrayList<>();

    public TempPartInfo(String[] data) {
        super(PacketFlags.TempPart);
        if (data.length < 3) {
            return;
        }
        // Each field must contain the '|', or the [1] index throws ArrayIndexOutOfBoundsException;
        // a value of 372 is stored as 37.2.
        for (int i = 2; i < data.length; i++) {
            TempEntry temp = new TempEntry();
            temp.setTemperature(StringUtils.parseFloat(data[i].split("\\|")[1])/10f);
            temp.setTime(DateUtils.parseTime(data[i].split("\\|")[0]));
            temps.add(temp);
        }
    }

    public ArrayList<TempEntry> getTemps() {
        return temps;
    }

    /**
     * This is a non-static inner class, so each entry keeps a reference to its TempPartInfo.
     */
    public class TempEntry {
        public float temperature;
        public long time;

        public float getTemperature() {
            return temperature;
        }

        public long getTime() {
            return time;
        }

        public void setTemperature(float temperature) {
            this.temperature = temperature;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
