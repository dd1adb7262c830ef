package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;

/**
 * Head of the cycle calendar: the month shown and a line about the current cycle phase.
 */
public class FemaleHealthCalendarView extends LinearLayout {

    public final TextView monthText;
    public final TextView stateText;

    public FemaleHealthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        monthText = new TextView(context);
        monthText.setTextSize(20);
        stateText = new TextView(context);
        stateText.setTextSize(14);
        addView(monthText);
        addView(stateText);
    }

    /** month: "1".."12" (or "01".."12"). */
    public void setCurrentMonth(String month) {
        try {
            monthText.setText(new DateFormatSymbols().getMonths()[Integer.parseInt(month.trim()) - 1]);
        } catch (RuntimeException e) {
            monthText.setText(month);
        }
    }

    public void setState(String state) {
        stateText.setText(state);
    }
}
