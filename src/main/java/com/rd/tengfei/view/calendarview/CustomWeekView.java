package com.rd.tengfei.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.WeekView;

import com.haibin.calendarview.Calendar;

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
    public void onPreviewHook() {
        // Half the smaller of the cell width and height. For example, 120 and 90 give 45.
        radius = Math.min(mItemWidth, mItemHeight) / 2 ;
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x,boolean hasScheme) {
        // The vertical centre is half the cell height alone, because the week view has only one row.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, radius, mSelectedPaint);

        return true;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme,boolean isSelected) {
        int cx = x  + mItemWidth / 2;

        // The baseline has no row offset.
        float baseLine = mTextBaseLine;

        boolean isInRange = isInRange(calendar);

        boolean isEnable = !onCalendarIntercept(calendar);

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
        } else {
            // Same paint choice as the month view.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange && isEnable
                    ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

    }
}
