package com.rd.tengfei.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.MonthView;

import calendar.CalendarDay;

/**
 * Month view that draws the selected day as a filled circle and every day as centred text; it
 * draws no scheme marks.
 */
public class CustomMonthView extends MonthView {
    public int radius;

    public CustomMonthView(Context context) {
        super(context);
    }

    @Override
    public void o() {
        // Half the smaller of u and t, so the circle fits the cell. For example, u 120 and t 90
        // give 45.
        radius = Math.min(u, t) / 2;
    }

    @Override
    public boolean t(Canvas canvas, CalendarDay calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + u / 2, y + t / 2, radius, m);

        return true;
    }

    @Override
    public void s(Canvas canvas, CalendarDay calendar, int x, int y) {

    }

    @Override
    public void u(Canvas canvas, CalendarDay calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + u / 2;

        float mTextBaseLine = y + v;

        boolean isInRange = d(calendar);

        boolean isEnable = !e(calendar);

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, o);
        } else {
            // Paint order: p for the current day, f for enabled, in-range days of the current
            // month, and g for all others.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, calendar.isCurrentDay() ? p : calendar.isCurrentMonth() && isInRange && isEnable
                    ? this.f : g);
        }

    }
}
