/*
 * Reads one temperature sample from field 2, given as a '|'-separated time and value.
 */
package data.model;

import app.utils.DateUtils;
import app.utils.StringUtils;

public class TempInfo extends FotaInfo {

    public long time;
    public float temperature;

    public TempInfo(String[] data) {
        super(PacketFlags.Temp);
        if (data.length < 3) {
            return;
        }
        String[] values = data[2].split("\\|");
        if (values.length < 2) {
            return;
        }
        time = DateUtils.parseTime(values[0]);
        // The value is in tenths, so 365 becomes 36.5; short input leaves both time and
        // temperature at 0.
        temperature = StringUtils.parseFloat(values[1])/10f;
    }

    public float getTemperature() {
        return temperature;
    }

    public long getTime() {
        return time;
    }
}
