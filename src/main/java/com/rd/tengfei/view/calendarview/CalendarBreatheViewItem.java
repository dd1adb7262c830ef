/*
 * Shows a month calendar above a breathing card and five time items, and reports the picked day to
 * an OnTitleBarItemListener as a formatted date string. Selections go through postDateMessage,
 * which delays each date by 50 ms on a DelayHandler whose callback is handleMessage, so a burst of
 * selections reaches the listener once, with the last date. setBreatheData turns the day's
 * breathing seconds into completed and remaining figures and a progress bar sized from the screen
 * width measured at construction. The hosting context must be an Activity, because the constructor
 * casts it to one.
 */
package com.rd.tengfei.view.calendarview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.haibin.calendarview.CalendarView;
import com.rd.kingstar.fit.R;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.tengfei.view.item.BreatheTimeItem;

import app.binding.BreatheStatisticsBinding;
import app.utils.DateUtils;
import app.utils.DensityUtils;
import ble.gatt.GattUuids;
import handler.DelayHandler;
import handler.ItemCallback;

import java.util.Calendar;

public class CalendarBreatheViewItem extends LinearLayout implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, ItemCallback {
    public final Context context;

    public DelayHandler handler;

    public final BreatheStatisticsBinding binding;

    /**
     * These hold the date at construction time; month paging and selections never update them.
     */
    public int year, month, day;

    public final Calendar calendar = Calendar.getInstance();

    public int breatheWidth = 0;

    public String dateText = "";

    public CalendarBreatheViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        binding = BreatheStatisticsBinding.bind(inflate(context, R.layout.layout_calendar_breathe_item, this));

        // The context field must already be set, since initWidth converts units through it; a
        // non-Activity context throws ClassCastException here.
        initWidth((Activity) context);

        initDate();

        initListeners();
    }

    /**
     * Ids 1 to 5 map to the five time items in order; any other id returns null, so callers must
     * check.
     */
    public BreatheTimeItem getBreatheItem(int id) {
        switch (id) {
            case 1:
                return binding.breatheBomItem.itemOne;
            case 2:
                return binding.breatheBomItem.itemTwo;
            case 3:
                return binding.breatheBomItem.itemThree;
            case 4:
                return binding.breatheBomItem.itemFour;
            case 5:
                return binding.breatheBomItem.itemFive;
        }

        return null;
    }

    @Override
    public void handleMessage(Message message) {
        // Only messages with what 1 and a non-null String payload are acted on, and dateText
        // changes here, after the delay, not when the day is tapped.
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

        // Calendar.MONTH counts from 0, so the +1 gives the one-based month used by the labels and
        // setRange.
        month = calendar.get(Calendar.MONTH) + 1;

        day = calendar.get(Calendar.DAY_OF_MONTH);

        dateText = DateUtils.formatDate(year, month, day);

        // Selectable days run from 1 January 1997 up to today, so later days are out of range.
        binding.calendarView.setRange(1997, 1, 1, year, month, day);

        binding.tvYear.setText(String.valueOf(year));

        binding.tvMonth.setText(String.valueOf(month));
    }

    public final void initWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The usable bar width is the screen width in pixels less twice dp2px(15); for example, a
        // width of 1080 with dp2px giving 45 leaves 990.
        breatheWidth = dm.widthPixels - DensityUtils.dp2px(context, 15f) * 2;
    }

    public final void initListeners() {
        // The handler is created before the listeners are registered, so no selection callback can
        // post to a null handler.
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
        // Dropping the pending message first makes a newer date replace an older one instead of
        // both being delivered.
        handler.removeMessages(1);

        Message message = Message.obtain();

        message.what = 1;

        message.obj = dateText;

        handler.sendMessageDelayed(message, 50);
    }

    /**
     * Shows the breathing time, the time left to the goal and the progress bar.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void setBreatheData(BreatheBean bean) {
        int time = 0;
        if (bean != null) {
            time = bean.getBreatheTime();
        }

        // The remainder is clamped to 0 once time passes the goal; for example, a goal of 300 with
        // a time of 120 leaves 180, and a time of 360 leaves 0.
        int remaining = GattUuids.getInstance().getBreatheGoalSeconds() - time;

        if (remaining < 0) remaining = 0;

        binding.breatheStatisticsCard.completed.setText(String.valueOf(time));

        binding.breatheStatisticsCard.undoneTime.setText(String.valueOf(remaining));

        // This is the percentage of the goal, capped at 100, so 120 of 300 gives 40. With a goal
        // of 0, the float division gives NaN for a time of 0, which is cast to 0, and infinity for
        // any other time, which is cast to Integer.MAX_VALUE and then capped to 100.
        int pro = (int) ((time * 1.00f / GattUuids.getInstance().getBreatheGoalSeconds()) * 100);
        if (pro > 100) {
            pro = 100;
        }

        setPro(pro);
    }

    private void setPro(int pro) {
        if (pro > 0) {
            binding.breatheStatisticsCard.startView.setVisibility(VISIBLE);
            binding.breatheStatisticsCard.defaultView.setVisibility(GONE);
        } else {
            binding.breatheStatisticsCard.startView.setVisibility(GONE);
            binding.breatheStatisticsCard.defaultView.setVisibility(VISIBLE);
        }

        int width = DensityUtils.dp2px(context, 40f);

        int mWidth = breatheWidth - width;

        // The bar is never narrower than dp2px(40) and grows linearly to breatheWidth at 100; with
        // breatheWidth 990 and a minimum of 120, a percentage of 40 gives 120 + 870 × 0.4 = 468.
        int progressWidth = (int) (width + mWidth * (pro / 100f));

        // The cast assumes startView sits in a RelativeLayout; any other parent type throws
        // ClassCastException.
        RelativeLayout.LayoutParams parm = (RelativeLayout.LayoutParams) binding.breatheStatisticsCard.startView.getLayoutParams();

        parm.width = progressWidth;

        binding.breatheStatisticsCard.startView.setLayoutParams(parm);
    }

    @SuppressLint("NonConstantResourceId")
    public void setItemOnClickListener(OnClickListener listener) {
        // A null listener is ignored, which leaves any earlier listeners on the items in place.
        if (listener == null) {
            return;
        }

        binding.breatheBomItem.itemOne.setOnClickListener(listener);
        binding.breatheBomItem.itemTwo.setOnClickListener(listener);
        binding.breatheBomItem.itemThree.setOnClickListener(listener);
        binding.breatheBomItem.itemFour.setOnClickListener(listener);
        binding.breatheBomItem.itemFive.setOnClickListener(listener);
    }


    public void setSwitch(boolean status) {
        // setChecked notifies the listener set through setSwitchOnClickListener whenever the state
        // actually changes, so updates made in code reach it too.
        binding.breatheBomItem.breatheSwitch.setChecked(status);
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Unlike the other calendar items, this one does not assign dateText here; the field
        // follows only once the delayed message is handled.
        String dateText = DateUtils.formatDate(calendar.getYear(), calendar.getMonth(), calendar.getDay());

        postDateMessage(dateText);
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Only the header labels follow month paging; the selection and dateText stay unchanged.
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

    public void setSwitchOnClickListener(CompoundButton.OnCheckedChangeListener listener) {

        binding.breatheBomItem.breatheSwitch.setOnClickListener(v -> {
            ignoreClick(v);
        });

        binding.breatheBomItem.breatheSwitch.setOnCheckedChangeListener(listener);

    }

    // Clicks do nothing here; changes are reported by the checked-change listener
    public static void ignoreClick(View view) {

    }
}
