/*
 * Reads a menstrual-cycle setting packet of at least 12 values. It takes an enable flag, a start
 * date with the year stored as an offset from 2000, period and cycle lengths, reminder days and a
 * reminder time. Getters expose fields by reminder meaning, so getOvulationRemindDays and
 * getRemindHour return second and hour.
 */
package device.protocol;

public class MenstrualCycleSetting extends NordicBean {

    public boolean enable = false;
    public int year = 0;
    public int month = 0;
    public int day = 0;
    public int periodDays = 0;
    public int cycleDays = 0;
    public int hour = 0;
    public int minute = 0;
    public int second = 0;
    public int menstrualRemindDays = 0;

    public MenstrualCycleSetting(int[] data) {
        super(ble.BleCommand.MenstrualCycle);
        // Fewer than 12 values leave every field at its default, with enable false and year 0.
        if (data.length < 12) return;
        this.enable = data[2] == 1;
        // Byte 3 holds the year as an offset that is added to 2000.
        this.year = data[3] + 2000;
        this.month = data[4];
        this.day = data[5];
        this.periodDays = data[6];
        // Wire order: period, period reminder days, cycle, reminder time, ovulation reminder days.
        this.menstrualRemindDays = data[7];
        this.cycleDays = data[8];
        this.hour = data[9];
        this.minute = data[10];
        this.second = data[11];
    }

    public int getPeriodDays() {
        return periodDays;
    }

    public int getCycleDays() {
        return cycleDays;
    }

    public int getMenstrualRemindDays() {
        return menstrualRemindDays;
    }

    public int getRemindHour() {
        return hour;
    }

    public int getRemindMinute() {
        return minute;
    }

    /**
     * Returns the value read from byte 11, which is stored in the field named second.
     */
    public int getOvulationRemindDays() {
        return second;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public boolean isEnabled() {
        return enable;
    }
}
