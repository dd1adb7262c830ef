package device.protocol;

/**
 * 收->固件完整性 (1/8), the answer to the platform command: one value, 1 = the firmware is
 * complete.
 */
public class FirmwareCompleteBean extends NordicBean {
    public boolean complete = true;

    public FirmwareCompleteBean(int[] data) {
        super(ble.BleCommand.FirmwareComplete);
        if (data.length < 3) return;
        this.complete = data[2] == 1;
    }

    public boolean isComplete() {
        return complete;
    }
}
