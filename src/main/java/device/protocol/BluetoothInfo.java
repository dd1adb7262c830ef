/*
 * Decodes a Bluetooth-info packet of at least 38 values. It reads a connection flag, a device
 * type, a six-byte MAC address stored in reverse order and a 20-byte UTF-8 name, then logs the
 * parsed values at error level.
 */
package device.protocol;

import app.utils.Logger;
import codec.Base64Utils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class BluetoothInfo extends NordicBean {

    public boolean isBtConnect = false;
    public String macAddress = "";
    public String deviceName = "";
    public int deviceType = 0;

    public BluetoothInfo(int[] data) {
        super(ble.BleCommand.BTInfo);
        if (data.length < 38) return;

        int pos = 2;
        this.isBtConnect = data[pos++] == 1;
        this.deviceType = data[pos++];
        // pos is 4 here, so the MAC comes from values 4 to 9, and the name loop continues from
        // value 10.
        this.macAddress = formatMac(data, pos);

        byte[] bytes = new byte[20];
        for (int i = 10; i < 30; i++) {
            // Narrowing keeps only the low eight bits of each value.
            bytes[i - 10] = (byte) data[i];
        }
        // String.trim strips leading and trailing characters at or below U+0020, which removes
        // padding spaces and NUL bytes around the name.
        this.deviceName = Base64Utils.newString(bytes, StandardCharsets.UTF_8).trim();

        Logger.error("oo- NordicBTInfo isBtConnect:" + this.isBtConnect
                + "  typeIc:" + deviceType
                + "  macAddress:" + macAddress
                + "  name:" + deviceName
        );
    }

    public final String formatMac(int[] data, int pos) {
        // Returns an empty string when fewer than six values remain from pos.
        if (data.length < pos + 6) return "";
        StringBuilder builder = new StringBuilder(data.length);
        // Walks backwards, so the value at pos+5 prints first and the value at pos last, each as
        // two upper-case hex digits joined by colons.
        for (int i = pos + 5; i >= pos; i--) {
            int temp = data[i];
            if (i == pos) {
                builder.append(String.format(Locale.ENGLISH, "%02X", temp));
            } else {
                builder.append(String.format(Locale.ENGLISH, "%02X:", temp));
            }
        }
        return builder.toString();
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public boolean isConnected() {
        return isBtConnect;
    }
}
