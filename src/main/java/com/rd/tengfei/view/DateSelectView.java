/*
 * Shows a date in a settings row and changes it through the system date dialog. showPicker opens
 * the dialog on the stored date. The day the user picks goes through setDate, which stores it and
 * writes it formatted into the row's value text, and then the listener gets the new date.
 */
package com.rd.tengfei.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

import app.utils.DateUtils;

/**
 * A setting row (name and date) whose date is picked in the system date dialog.
 */
public class DateSelectView extends DataSelectView {

    public interface OnDateChangeListener {
        void onDateChanged(Date date);
    }

    public Date date = new Date();
    public OnDateChangeListener dateListener;

    public DateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void showPicker(View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        new DatePickerDialog(getContext(), (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // clear() drops the current time of day, so picking 5 May stores 5 May at 00:00 rather
            // than at the current hours and minutes.
            picked.clear();
            picked.set(year, month, day);
            setDate(picked.getTime());
            if (dateListener != null) {
                // The listener gets the field that setDate has just replaced.
                dateListener.onDateChanged(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Null (no date stored yet) keeps the date the row has, today at first. */
    public void setDate(Date date) {
        if (date != null) this.date = date;
        binding.value.setText(DateUtils.formatDate(this.date));
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.dateListener = listener;
    }
}
