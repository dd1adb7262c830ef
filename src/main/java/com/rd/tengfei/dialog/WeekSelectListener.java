package com.rd.tengfei.dialog;

/**
 * Receives the weekday mask chosen in ClockWeekDialog.
 */
public interface WeekSelectListener {
    void onWeekSelected(int weekMask);
}
