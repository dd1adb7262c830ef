/*
 * Shows a month calendar anchored at the bottom of the screen and reports the day the user taps as
 * a java.util.Date. setDate scrolls the calendar to a date and sets the "year/month" title.
 * setDateRange limits the selectable days. The month-change callback keeps the title in step while
 * paging. A tap on a day builds a Date from the calendar's selection, hands it to the listener and
 * closes the dialog, while the close icon and close row only close it. The calendar library counts
 * months 1 to 12 and java.util.Calendar counts 0 to 11, so each conversion adds or subtracts one.
 */
package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.haibin.calendarview.CalendarView;
import com.rd.kingstar.fit.R;

import app.binding.DialogDateBinding;

import utils.ScreenUtils;

import helper.FacebookSdkHelper;


import java.util.Calendar;
import java.util.Date;

public class DateDialog extends Dialog implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {

    public DialogDateBinding binding;
    public FacebookSdkHelper calendarHelper;
    public OnDateSelectedListener dateListener;

    public DateDialog(Context context) {
        super(context, R.style.BottomDialog);
        binding = DialogDateBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        params.gravity = Gravity.BOTTOM;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(params);
        // A tap outside also closes the dialog, with no date reported.
        setCanceledOnTouchOutside(true);

        bindListeners();
    }

    public final void bindListeners() {
        binding.ivClose.setOnClickListener(this);
        binding.llClose.setOnClickListener(this);
        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnMonthChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close || id == R.id.ll_close) {
            dismiss();
        }
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Selections not made by a tap (isClick false) neither report a date nor close the dialog.
        if (isClick) {
            notifySelectedDate();
            dismiss();
        }
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    public final void notifySelectedDate() {
        com.haibin.calendarview.Calendar selectedDate = binding.calendarView.getSelectedCalendar();
        // Starts from the current time, so the result keeps the current hour, minute and second;
        // only year, month and day are replaced.
        Calendar selected = Calendar.getInstance();
        selected.set(Calendar.YEAR, selectedDate.getYear());
        // Library month 3 becomes Calendar.MONTH 2, which is March.
        selected.set(Calendar.MONTH, selectedDate.getMonth() - 1);
        selected.set(Calendar.DAY_OF_MONTH, selectedDate.getDay());
        if (dateListener != null) {
            dateListener.onDateSelected(selected.getTime());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (calendarHelper != null) {
            calendarHelper.release();
        }
    }

    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH 0 (January) becomes 1, both for the title and for the library's scroll
        // target.
        updateTitle(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        binding.calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setDateRange(Date startDate, Date endDate) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startDate);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);
        // Both ends are converted to the library's 1-based months; taps outside this range go to
        // onCalendarOutOfRange, which does nothing here.
        binding.calendarView.setRange(
                startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH) + 1, startCalendar.get(Calendar.DAY_OF_MONTH),
                endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH) + 1, endCalendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onMonthChange(int year, int month) {
        updateTitle(year, month);
    }

    public void updateTitle(int year, int month) {
        // The month arrives 1-based, so January shows as "year/1".
        binding.tvMonth.setText(year + "/" + month);
    }

    public void setOnCalendarSelectedListener(OnDateSelectedListener listener) {
        this.dateListener = listener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }
}
