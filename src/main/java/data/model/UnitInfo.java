/*
 * Reads two unit codes from field 2, split on '|'; any code that is not present stays -1.
 */
package data.model;

import app.utils.StringUtils;

public class UnitInfo extends FotaInfo {

    // -1 未获取
    public int primaryUnit = -1;
    public int secondaryUnit = -1;

    public UnitInfo(String[] data) {
        super(PacketFlags.Unit);
        // data must have at least three fields; "1" sets only primaryUnit.
        String[] units = data[2].split("\\|");
        if (units.length >= 1) {
            primaryUnit = StringUtils.parseInt(units[0]);
        }
        if (units.length >= 2) {
            secondaryUnit = StringUtils.parseInt(units[1]);
        }
    }

    public int getSecondaryUnit() {
        return secondaryUnit;
    }

    public int getPrimaryUnit() {
        return primaryUnit;
    }
}
