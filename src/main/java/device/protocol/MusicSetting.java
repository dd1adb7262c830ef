/*
 * Reads byte 2 of a music packet, and getAction returns it; short packets give 0.
 */
package device.protocol;

public class MusicSetting extends NordicBean {

    public int volume = 0;

    public MusicSetting(int[] data) {
        super(ble.BleCommand.Music);
        if (data.length < 3) return;
        this.volume = data[2];
    }

    public int getAction() {
        return volume;
    }
}
