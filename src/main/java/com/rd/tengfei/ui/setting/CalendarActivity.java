/*
 * Lets the user pick a date from a month calendar and returns it to the calling screen. initView
 * sets the title, limits the calendar to the span from 1 January 1997 to today and shows the
 * current year and month; month changes update these labels and the arrow buttons scroll months. A
 * user tap formats the chosen date and ends the screen with RESULT_OK and the date under
 * "CHOOSE_DATE_KEY".
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.haibin.calendarview.CalendarView;
import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.CalendarBinding;

import app.history.NotifyPresenter;

import device.callback.NotifyCallback;

import java.util.Calendar;

import app.utils.DateUtils;

/**
 * 日历选择
 */
public class CalendarActivity extends BasePresenterActivity<NotifyPresenter, CalendarBinding> implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, NotifyCallback {
    public Calendar now = Calendar.getInstance();
    /**
     * Set to today's formatted date by initDate and overwritten by a tap; only a tapped date is
     * returned.
     */
    public String date = "";

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
    }

    public final void initTitle() {
        binding.titleBarItem.setTitle(this, R.string.choose_date, true);
    }

    @Override
    public CalendarBinding createBinding() {
        return CalendarBinding.inflate(LayoutInflater.from(this));
    }

    public final void initDate() {
        int y = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, e.g. March is 2 and becomes 3.
        int m = now.get(Calendar.MONTH) + 1;
        int d = now.get(Calendar.DATE);
        date = DateUtils.formatDate(y, m, d);
        // The upper bound is today, so future dates cannot be selected.
        binding.calendarView.setRange(1997, 1, 1, y, m, d);
        binding.tvYear.setText(String.valueOf(y));
        binding.tvMonth.setText(String.valueOf(m));
    }

    @Override
    public NotifyPresenter createPresenter() {
        return new NotifyPresenter(this);
    }

    @Override
    public void initView() {
        initTitle();
        initDate();
        bindListeners();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lr_left_arrow:
                binding.calendarView.scrollToPre();
                break;
            case R.id.lr_right_arrow:
                binding.calendarView.scrollToNext();
                break;
        }
    }

    /**
     * 日期选中回调
     *
     * @param calendar  日历
     * @param bySelect, 用户点击，其他逻辑可能导致的选中都为false
     */
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean bySelect) {
        // Selections not made by a user tap are ignored, so selection by the view itself does not
        // close the screen.
        if (bySelect) {
            date = DateUtils.formatDate(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            finishWithDate(date);
        }
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    public final void finishWithDate(String date) {
        Intent intent = new Intent();
        intent.putExtra("CHOOSE_DATE_KEY", date);
        // The caller reads the date from the result intent under "CHOOSE_DATE_KEY".
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final void bindListeners() {
        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnMonthChangeListener(this);
    }

    @Override
    public void onMonthChange(int year, int mon) {
        binding.tvYear.setText(String.valueOf(year));
        binding.tvMonth.setText(String.valueOf(mon));
    }
}
