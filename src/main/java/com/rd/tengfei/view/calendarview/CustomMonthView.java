package com.rd.tengfei.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.MonthView;

import com.haibin.calendarview.Calendar;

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
    public void onPreviewHook() {
        // Half the smaller of the cell width and height, so the circle fits the cell. For example,
        // 120 and 90 give 45.
        radius = Math.min(mItemWidth, mItemHeight) / 2;
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, radius, mSelectedPaint);

        return true;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;

        float baseLine = y + mTextBaseLine;

        boolean isInRange = isInRange(calendar);

        boolean isEnable = !onCalendarIntercept(calendar);

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
        } else {
            // Paint order: the current-day paint, the current-month paint for enabled, in-range days
            // of the current month, and the other-month paint for all others.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange && isEnable
                    ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

    }
}
