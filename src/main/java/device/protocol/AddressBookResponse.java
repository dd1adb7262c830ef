/*
 * Holds the entry count from an address-book push packet, which getCount returns in place of the
 * inherited count field.
 */
package device.protocol;

public class AddressBookResponse extends NordicBean {

    public int count2 = 0;

    public AddressBookResponse(int[] data) {
        super(ble.BleCommand.AddressBookPush);
        if (data.length < 6) return;

        // Big-endian: bytes 0x01 and 0x2C give 300.
        count2 = ((data[4] << 8) & 0xff00) | (data[5] & 0xff);
    }

    @Override
    public int getCount() {
        return count2;
    }
}
