package app.calendar;

import java.util.Date;

/**
 * One cell of the female-health calendar grid: a month header, or a day (blank padding cells
 * are days with no text). The cycle helper fills it in its own words (type, status, highlighted)
 * and the adapter reads it in its own (item type, day type, ovulation day); both pairs name the
 * same fields.
 */
public class CalendarDay {

    public static final int TYPE_DAY = 0;
    public static final int TYPE_MONTH = 1;
    public static final int TYPE_HEADER = TYPE_MONTH;
    public static final int MONTH_HEADER = TYPE_MONTH;

    public static final int NORMAL = 0;
    public static final int MENSTRUAL_START = 1;
    public static final int MENSTRUAL_END = 2;
    public static final int MENSTRUAL_MIDDLE = 3;
    public static final int FERTILE_START = 4;
    public static final int FERTILE_END = 5;
    public static final int FERTILE_MIDDLE = 6;
    public static final int PERIOD_START = MENSTRUAL_START;
    public static final int PERIOD_END = MENSTRUAL_END;
    public static final int PERIOD = MENSTRUAL_MIDDLE;
    public static final int OVULATION_START = FERTILE_START;
    public static final int OVULATION_END = FERTILE_END;
    public static final int FERTILE = FERTILE_MIDDLE;

    private int type = TYPE_DAY;
    private int status = NORMAL;
    private boolean highlighted;
    private boolean today;
    private String dayText = "";
    private String monthLabel = "";
    private Date date;

    public int getType() {
        return type;
    }

    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDayType() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The day 14 days before a period start, marked in the fertile window. */
    public boolean isOvulationDay() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public String getDayText() {
        return dayText;
    }

    public void setDayText(String dayText) {
        this.dayText = dayText;
    }

    /** "yyyy-MM" of the month the cell belongs to. */
    public String getMonthLabel() {
        return monthLabel;
    }

    public String getMonthText() {
        return monthLabel;
    }

    public void setMonthLabel(String monthLabel) {
        this.monthLabel = monthLabel;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
