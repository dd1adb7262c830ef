package device.protocol;

/**
 * 收->心电设置结果 (4/16): one value, 1 = the watch accepted the ECG start.
 */
public class Command16Packet extends NordicBean {
    public boolean success = false;

    public Command16Packet(int[] data) {
        super(ble.BleCommand.EcgSet);
        if (data.length < 3) return;
        this.success = data[2] == 1;
    }

    public boolean isSuccess() {
        return success;
    }
}
