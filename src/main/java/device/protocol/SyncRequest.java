/*
 * Holds the start and end indexes of a sync range, built directly from two ints instead of packet
 * bytes.
 */
package device.protocol;

public class SyncRequest extends NordicBean {

    public int startIndex = 0;
    public int endIndex = 0;

    public SyncRequest(int startIndex, int endIndex) {
        super(ble.BleCommand.Sync);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }
}
