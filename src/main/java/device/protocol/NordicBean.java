package device.protocol;

/**
 * Base of every decoded packet; type is the command, while index and count stay zero until set.
 */
public class NordicBean {
    public ble.BleCommand type;
    public int count;
    public int index;

    public NordicBean(ble.BleCommand bleCmd) {
        this.type = bleCmd;
    }

    public ble.BleCommand getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    /**
     * For part lists the parser sets index = parts announced and count = parts requested so far,
     * so the last part is the one where getMax() == getIndex().
     */
    public int getMax() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    public NordicBean setIndexAndCount(int index, int count) {
        this.index = index;
        this.count = count;
        return this;
    }
}
