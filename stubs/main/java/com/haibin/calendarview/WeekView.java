package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Part of the CalendarView stand-in: the one-week row a CalendarLayout shows when collapsed. The
 * stand-in's CalendarLayout does not collapse, so it never places one; subclasses keep their
 * drawing hooks.
 */
public abstract class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
