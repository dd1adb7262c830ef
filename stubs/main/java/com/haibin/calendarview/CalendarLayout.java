package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Part of the CalendarView stand-in: the container that holds a CalendarView above its content.
 * The library lets the user drag the month up into one week; the stand-in keeps the month open
 * and stacks its children vertically.
 */
public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
