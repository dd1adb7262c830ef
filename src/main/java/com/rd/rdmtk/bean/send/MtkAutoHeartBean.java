/*
 * Holds an on/off switch, a start and an end time of day split into hours and minutes, and an
 * interval, all set together by the only constructor. The setters can change single fields
 * afterwards, and no field is validated against the others.
 */
package com.rd.rdmtk.bean.send;

/**
 * Automatic heart-rate window as the MediaTek-family watch takes it.
 */
public class MtkAutoHeartBean {
    /**
     * The switch only; the time fields keep their values when it is false.
     */
    private boolean check;
    /**
     * Hours and minutes are separate ints with no range check, and an end earlier than the start
     * is stored as given.
     */
    private int startHours;
    private int startMinutes;
    private int endHours;
    private int endMinutes;
    private int interval;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getStartHours() {
        return startHours;
    }

    public void setStartHours(int startHours) {
        this.startHours = startHours;
    }

    public int getStartMinutes() {
        return startMinutes;
    }

    public void setStartMinutes(int startMinutes) {
        this.startMinutes = startMinutes;
    }

    public int getEndHours() {
        return endHours;
    }

    public void setEndHours(int endHours) {
        this.endHours = endHours;
    }

    public int getEndMinutes() {
        return endMinutes;
    }

    public void setEndMinutes(int endMinutes) {
        this.endMinutes = endMinutes;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * The only constructor, so every instance starts with all six values supplied.
     */
    public MtkAutoHeartBean(boolean check, int startHours, int startMinutes, int endHours, int endMinutes, int interval) {
        this.check = check;
        this.startHours = startHours;
        this.startMinutes = startMinutes;
        this.endHours = endHours;
        this.endMinutes = endMinutes;
        this.interval = interval;
    }
}
