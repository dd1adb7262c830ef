/*
 * Reads battery level and status from a battery packet and buckets the level into grades 0 to 5.
 */
package device.protocol;

public class BatteryInfo extends NordicBean {

    public int level = 0;
    public int status = 0;
    public int levelGrade = 0;

    public BatteryInfo(int[] data) {
        super(ble.BleCommand.Battery);
        if (data.length < 4) return;
        this.level = data[2];
        this.status = data[3];
        // Grade bounds are inclusive: 5 gives 0, 25 gives 1, 26 gives 2, and anything above 85
        // gives 5.
        if (level <= 5) {
            levelGrade = 0;
        } else if (level <= 25) {
            levelGrade = 1;
        } else if (level <= 45) {
            levelGrade = 2;
        } else if (level <= 65) {
            levelGrade = 3;
        } else if (level <= 85) {
            levelGrade = 4;
        } else {
            levelGrade = 5;
        }
    }

    public int getLevel() {
        return level;
    }

    public int getLevelGrade() {
        return levelGrade;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Low only when status is 0 and level is 15 or below; any other status never counts as low.
     */
    public boolean isLowBattery() {
        return status == 0 && level <= 15;
    }
}
