/*
 * Marks a unit-setting reply without reading the packet; isSuccess reports the metric flag, which
 * the constructor sets to true.
 */
package device.protocol;

public class UnitSetting extends NordicBean {

    public boolean isMetric = true;

    public UnitSetting(int[] data) {
        super(ble.BleCommand.Unit);
        this.setMetric(true);
    }

    public boolean isSuccess() {
        return isMetric;
    }

    public void setMetric(boolean metric) {
        isMetric = metric;
    }
}
