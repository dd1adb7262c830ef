/*
 * Reads byte 2 as an inverted flag, where 0 means enabled; short packets stay enabled.
 */
package device.protocol;

public class BleInfoSetting extends NordicBean {

    public boolean enable = true;

    public BleInfoSetting(int[] data) {
        super(ble.BleCommand.SetBleInfo);
        if (data.length < 3) return;
        this.enable = data[2] == 0;
    }

    public boolean isEnabled() {
        return enable;
    }

}
