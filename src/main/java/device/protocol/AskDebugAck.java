/*
 * Marks a debug-complete acknowledgement; the packet bytes are not read.
 */
package device.protocol;

public class AskDebugAck extends NordicBean {


    public AskDebugAck(byte[] data) {
        super(ble.BleCommand.AskDebugComplete);
    }


}
