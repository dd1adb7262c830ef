package com.haibin.calendarview;

import java.io.Serializable;

/**
 * Part of the stand-in for haibin's CalendarView (com.haibin:calendarview, not on Maven Central):
 * one day of the calendar, month 1-based.
 */
public class Calendar implements Serializable {
    private final int year;
    private final int month;
    private final int day;
    /** The day belongs to the month its view shows. */
    private final boolean currentMonth;
    private final boolean currentDay;

    Calendar(int year, int month, int day, boolean currentMonth, boolean currentDay) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.currentMonth = currentMonth;
        this.currentDay = currentDay;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    /** yyyyMMdd, for ordering days. */
    int key() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).key() == key();
    }

    @Override
    public int hashCode() {
        return key();
    }
}
