package device.protocol;

/**
 * 收->找手机 (4/2): one value, 1 = start ringing, anything else = stop.
 */
public class Command2Packet extends NordicBean {
    public boolean open = false;

    public Command2Packet(int[] data) {
        super(ble.BleCommand.FindPhone);
        if (data.length < 3) return;
        this.open = data[2] == 1;
    }

    public boolean isOpen() {
        return open;
    }
}
