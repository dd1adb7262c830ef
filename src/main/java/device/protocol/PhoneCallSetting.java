/*
 * Reads the call state from byte 2 of a phone-call packet; short packets keep the default of -1.
 */
package device.protocol;

public class PhoneCallSetting extends NordicBean {

    public int callState = -1;

    public PhoneCallSetting(int[] data) {
        super(ble.BleCommand.BlePhoneCall);
        if (data.length < 3) return;
        this.callState = data[2];
    }

    public int getCallState() {
        return callState;
    }

}
