package com.rd.tengfei.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.WeekView;

import calendar.CalendarDay;

/**
 * Single-row counterpart of CustomMonthView; there is no y, so cells are drawn from the top of the
 * view.
 */
public class CustomWeekView extends WeekView {
    public int radius;

    public CustomWeekView(Context context) {
        super(context);
    }

    @Override
    public void n() {
        // Half the smaller of u and t. For example, u 120 and t 90 give 45.
        radius = Math.min(u, t) / 2 ;
    }

    @Override
    public boolean t(Canvas canvas, CalendarDay calendar, int x,boolean hasScheme) {
        // The vertical centre is t / 2 alone, because the week view has only one row.
        canvas.drawCircle(x + u / 2, t / 2, radius, m);

        return true;
    }

    @Override
    public void s(Canvas canvas, CalendarDay calendar, int x) {

    }

    @Override
    public void u(Canvas canvas, CalendarDay calendar, int x, boolean hasScheme,boolean isSelected) {
        int cx = x  + u / 2;

        // The baseline is v with no row offset.
        float mTextBaseLine = v;

        boolean isInRange = d(calendar);

        boolean isEnable = !e(calendar);

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, o);
        } else {
            // Same paint choice as the month view: p for today, f for enabled in-range days, and g
            // for the rest.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, calendar.isCurrentDay() ? p : calendar.isCurrentMonth() && isInRange && isEnable
                    ? this.f : g);
        }

    }
}
