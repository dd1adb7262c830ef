/*
 * Shows a month calendar above a sleep card and a summary of the selected night, and reports each
 * chosen day to an OnTitleBarItemListener as a formatted date string after a 50 ms debounce on a
 * DelayHandler. setSleepData fills the summary from a StepSummary. The total, walk and run counts
 * are shown as hours and minutes for total, deep and light sleep, the last-step count as
 * wakefulness, and the start and end times as sleep and waking times. The segments and date are
 * passed to the sleep chart even on a day with no total.
 */
package com.rd.tengfei.view.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.haibin.calendarview.CalendarView;
import com.rd.kingstar.fit.R;

import app.binding.SleepCalendarBinding;
import app.steps.StepSummary;
import app.utils.DateUtils;
import handler.DelayHandler;
import handler.ItemCallback;

import java.util.Calendar;
import java.util.Locale;

public class CalendarSleepViewItem extends LinearLayout implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, ItemCallback {

    public DelayHandler handler;

    public final SleepCalendarBinding binding;

    /**
     * These hold the construction date; later selections change only dateText.
     */
    public int year, month, day;

    public final Calendar calendar = Calendar.getInstance();

    public String dateText = "";

    public CalendarSleepViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = SleepCalendarBinding.bind(inflate(context, R.layout.layout_calendar_sleepview_item, this));

        initDate();

        initListeners();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            if (message.obj != null) {
                dateText = (String) message.obj;
                if (titleBarItemListener != null) {
                    titleBarItemListener.onDateSelected(dateText);
                }
            }
        }
    }

    public final void initDate() {
        year = calendar.get(Calendar.YEAR);

        // Zero-based Calendar.MONTH plus 1 gives the one-based month that the labels and setRange
        // use.
        month = calendar.get(Calendar.MONTH) + 1;

        day = calendar.get(Calendar.DAY_OF_MONTH);

        dateText = DateUtils.formatDate(year, month, day);

        binding.calendarView.setRange(1997, 1, 1, year, month, day);

        binding.tvYear.setText(String.valueOf(year));

        binding.tvMonth.setText(String.valueOf(month));
    }

    public final void initListeners() {
        handler = new DelayHandler(this);

        binding.calendarView.setOnCalendarSelectListener(this);

        binding.calendarView.setOnMonthChangeListener(this);
    }

    /**
     * Sets the selection color of the calendar view.
     *
     * @param color The selection color.
     */
    public void setCalendarSelectColor(int color) {
        binding.calendarView.setThemeColor(color, 0);
    }

    // Debounces date selection: only the last date within 50 ms is delivered
    public final void postDateMessage(String dateText) {
        // Clearing the pending message means a rapid series of taps delivers only the last date.
        handler.removeMessages(1);

        Message message = Message.obtain();

        message.what = 1;

        message.obj = dateText;

        handler.sendMessageDelayed(message, 50);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void setSleepData(StepSummary summary, String date) {
        // summary is used without a null check, so callers must pass a non-null one.
        int total = summary.getTotalSteps();

        int count = summary.getLastStep();

        int deep = summary.getWalkSteps();

        int light = summary.getRunSteps();

        long startTime = summary.getStartTime();

        long endTime = summary.getEndTime();

        // A total of 0 or less switches every field to zero placeholders, so a negative total
        // displays like an empty day.
        if (total > 0) {
            // Minutes become hours and minutes, zero-padded to two digits; 135 gives 02H15M, and
            // 6000 gives 100H00M because padding never truncates. Locale.ENGLISH keeps ASCII
            // digits whatever the device locale.
            binding.sleepBomItem.allSleep.setDataText(String.format(Locale.ENGLISH, "%02dH%02dM", total / 60, total % 60));

            binding.sleepBomItem.wakefulness.setDataText(total > 0 ? count + "" : "0");

            binding.sleepBomItem.deepSleep.setDataText(String.format(Locale.ENGLISH, "%02dH%02dM", deep / 60, deep % 60));

            binding.sleepBomItem.lightSleep.setDataText(String.format(Locale.ENGLISH, "%02dH%02dM", light / 60, light % 60));

            binding.sleepBomItem.sleepTime.setDataText(DateUtils.formatTime(startTime));

            binding.sleepBomItem.wakingTime.setDataText(DateUtils.formatTime(endTime));

            binding.sleepCard.sleepView.setData(summary.getSegments(), date);
        } else {
            binding.sleepBomItem.allSleep.setDataText(String.format(Locale.ENGLISH, "%02dH%02dM", 0, 0));

            binding.sleepBomItem.wakefulness.setDataText("0");

            binding.sleepBomItem.deepSleep.setDataText(String.format(Locale.ENGLISH, "%02dH%02dM", 0, 0));

            binding.sleepBomItem.lightSleep.setDataText(String.format(Locale.ENGLISH, "%02dH%02dM", 0, 0));

            binding.sleepBomItem.sleepTime.setDataText("00:00");

            binding.sleepBomItem.wakingTime.setDataText("00:00");

            binding.sleepCard.sleepView.setData(summary.getSegments(), date);
        }
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        String dateText = DateUtils.formatDate(calendar.getYear(), calendar.getMonth(), calendar.getDay());

        // dateText is set at once; handleMessage writes the same value after the delay and then
        // notifies the listener.
        this.dateText = dateText;

        postDateMessage(dateText);
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        // Only the header labels follow month paging; the date fields stay as they were.
        binding.tvYear.setText(String.valueOf(year));

        binding.tvMonth.setText(String.valueOf(month));
    }

    public OnTitleBarItemListener titleBarItemListener;

    public interface OnTitleBarItemListener {

        void onDateSelected(String date);

    }

    public void setOnCalendarTitleBarItemListener(OnTitleBarItemListener listener) {
        titleBarItemListener = listener;
    }
}
