/*
 * Keeps the bytes after a three-byte header of a debug packet as the payload.
 */
package device.protocol;

public class AskDebugPayload extends NordicBean {

    public byte[] payload;

    public AskDebugPayload(byte[] data) {
        super(ble.BleCommand.AskDebug);
        // Null or too-short input leaves payload null.
        if (data == null) return;
        if (data.length < 3) return;
        byte cmd = data[2];
        this.payload = new byte[data.length - 3];
        System.arraycopy(data, 3, payload, 0, payload.length);
    }


}
