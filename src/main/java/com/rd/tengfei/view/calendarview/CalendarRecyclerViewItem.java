/*
 * Pairs a month calendar with a vertical RecyclerView whose adapter and header views the caller
 * supplies, and reports the chosen day as a formatted date string. Selections set dateText at
 * once, then reach the OnTitleBarItemListener through handleMessage after a 50 ms delay on a
 * DelayHandler, and each new selection cancels the pending one. The constructor inflates the
 * layout before calling initDate, initRecyclerView and initListeners, since all three use the
 * binding.
 */
package com.rd.tengfei.view.calendarview;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.rd.kingstar.fit.R;

import app.binding.CalendarCardBinding;
import app.utils.DateUtils;
import handler.DelayHandler;
import handler.ItemCallback;

import java.util.Calendar;

public class CalendarRecyclerViewItem extends LinearLayout implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, ItemCallback {
    public DelayHandler handler;

    public final CalendarCardBinding binding;

    /**
     * These hold the construction date; month changes and selections do not update them.
     */
    public int year, month, day;

    public final Calendar calendar = Calendar.getInstance();

    public String dateText = "";

    public CalendarRecyclerViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CalendarCardBinding.bind(inflate(context, R.layout.layout_calendar_recyclerview_item, this));

        initDate();

        initRecyclerView(context);

        initListeners();
    }

    public final void initDate() {
        year = calendar.get(Calendar.YEAR);

        // Calendar.MONTH counts from 0, so the +1 gives the one-based month shown in tvMonth and
        // passed to setRange.
        month = calendar.get(Calendar.MONTH) + 1;

        day = calendar.get(Calendar.DAY_OF_MONTH);

        dateText = DateUtils.formatDate(year, month, day);

        // Selectable days run from 1 January 1997 to today.
        binding.calendarView.setRange(1997, 1, 1, year, month, day);

        binding.tvYear.setText(String.valueOf(year));

        binding.tvMonth.setText(String.valueOf(month));
    }

    public final void initRecyclerView(Context context) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        binding.recyclerView.setLayoutManager(mLayoutManager);
    }

    public final void initListeners() {
        // The handler is created before the listeners are registered, so no selection can reach
        // postDateMessage while the handler is null.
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
        // Removing the pending message lets only the newest date survive a quick series of
        // selections.
        handler.removeMessages(1);

        Message message = Message.obtain();

        message.what = 1;

        message.obj = dateText;

        handler.sendMessageDelayed(message, 50);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            // Messages without a String payload are ignored, and the listener is optional.
            if (message.obj != null) {
                dateText = (String) message.obj;

                if (titleBarItemListener != null) {
                    titleBarItemListener.onDateSelected(dateText);
                }
            }
        }
    }

    public void addHeaderView(View view) {
        // Views are added to the card layout, not to the recycler view.
        binding.lrCard.addView(view);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        String dateText = DateUtils.formatDate(calendar.getYear(), calendar.getMonth(), calendar.getDay());

        // dateText is set immediately, so it holds the new date before the listener is notified;
        // handleMessage later writes the same value.
        this.dateText = dateText;

        postDateMessage(dateText);
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        // Only the header labels follow month paging; year, month and dateText keep their values.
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
