/*
 * Decodes a QR-code app list made of an enable flag, a count, then one id and one flag byte per
 * app, optionally followed by a threshold. When enabled, bits 0 and 1 of each flag byte sort the
 * id into the shown and push lists. When disabled, every id goes to appIds instead.
 */
package device.protocol;

import app.utils.StringUtils;
import util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class QrCodeAppSetting extends NordicBean {

    public boolean enable = false;
    public String[] appIds;
    public String[] shownAppIds;
    public String[] pushAppIds;
    public int threshold = 0xff;

    public QrCodeAppSetting(int[] data) {
        super(ble.BleCommand.QrCodeAppList);

        if (data.length < 4) return;

        this.enable = data[2] == 1;
        int size = data[3];

        // A count larger than the body can hold returns with all three arrays still null.
        if (data.length < 4 + size * 2) return;

        List<String> appIdList = new ArrayList<>();
        List<String> pushList = new ArrayList<>();
        List<String> showList = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            // Ids are the decimal text of the value, so 12 becomes "12".
            String id = String.valueOf(data[4 + i * 2]);
            if (this.enable) {
                if (StringUtils.isBitSet(data[4 + i * 2 + 1], 0)) {
                    showList.add(id);
                }
                if (StringUtils.isBitSet(data[4 + i * 2 + 1], 1)) {
                    pushList.add(id);
                }
            } else {
                appIdList.add(id);
            }
        }
        appIds = appIdList.toArray(new String[0]);
        shownAppIds = showList.toArray(new String[0]);
        pushAppIds = pushList.toArray(new String[0]);

        // Reads the threshold only when four or more values follow the app pairs; a zero or
        // negative result keeps the default 0xff.
        if (data.length >= 4 + size * 2 + 4) {
            int temp = ByteUtils.readShort(data, 4 + size * 2);
            if (temp > 0) {
                this.threshold = temp;
            }
        }
    }

    public String[] getShownAppIds() {
        return shownAppIds;
    }

    public String[] getAppIds() {
        return appIds;
    }

    public int getThreshold() {
        return threshold;
    }

    public String[] getPushAppIds() {
        return pushAppIds;
    }

    public boolean isEnabled() {
        return enable;
    }
}
