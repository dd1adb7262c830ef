/*
 * Edits one alarm of the stored list, chosen by the intent's position or by the position kept
 * across recreation. restoreState loads the list from PrefsManager and picks the position.
 * initData pads the list until that position exists and sets up the minute picker and week hint,
 * and onResume builds the hour and AM/PM pickers. Saving turns the picker values back into a
 * 24-hour time and passes the clock to presenter.checkClock. Its answer in onSameAlarmChecked
 * either refuses a duplicate or sends the list and stores it.
 */
package com.rd.tengfei.ui.clock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.tengfei.dialog.ClockWeekDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.EditAlarmClockBinding;
import app.cycle.ClockDisplayUtils;
import app.utils.DateUtils;
import app.utils.StringUtils;
import ota.firmware.EditAlarmClockPresenter;
import toast.ToastUtils;
import contract.EditAlarmClockView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EditAlarmClockActivity extends BasePresenterActivity<EditAlarmClockPresenter, EditAlarmClockBinding> implements EditAlarmClockView {
    /**
     * The whole stored alarm list; the entry at position is edited in place, so a save sends every
     * alarm.
     */
    public ClockBean clockBean;

    public int position;

    public List<String> hourList = new ArrayList<>();

    public List<String> minuteList = new ArrayList<>();

    public ClockWeekDialog weekDialog;

    /**
     * True when position equaled the list size on first launch, meaning the alarm did not exist
     * before padding.
     */
    public boolean isNewClock = false;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public EditAlarmClockBinding createBinding() {
        return EditAlarmClockBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public EditAlarmClockPresenter createPresenter() {
        return new EditAlarmClockPresenter(this);
    }

    @Override
    public ChangesDeviceEvent getDeviceEvent() {
        return getApp().getDeviceEvent();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initView() {
        binding.titleBar.initTitle(this, R.string.notify_alarm, true);
        binding.titleBar.setTitleTextResource(R.string.button_save);
        binding.titleBar.setOnTitleTextClickListener(this::onSaveClick);
        weekDialog = new ClockWeekDialog(this);
        weekDialog.setOnWeekSelectListener(this::onWeekSelected);
        binding.menuWeeks.setOnClickListener(this::onWeekClick);

    }

    @Override
    public void initData() {

        // 位置超出已有闹钟数量时，用当前时间补齐新闹钟
        while (position >= clockBean.getClocks().size()) {
            String time = DateUtils.formatTime(System.currentTimeMillis());
            ClockBean.clock clock = new ClockBean.clock();

            clock.setHours(StringUtils.toInt(time.split(":")[0]));
            clock.setMinutes(StringUtils.toInt(time.split(":")[1]));
            clockBean.getClocks().add(clock);
        }
        binding.menuWeeks.setHint(ClockDisplayUtils.getWeeksText(this, clockBean.getClocks().get(position).getWeeks()));


        minuteList = ClockDisplayUtils.getMinuteList();
        String[] minutesDisplay = new String[minuteList.size()];
        minuteList.toArray(minutesDisplay);
        binding.minutePicker.setDisplayedValues(minutesDisplay);
        binding.minutePicker.setMaxValue(minuteList.size() - 1);
        binding.minutePicker.setMinValue(0);
        // The stored minute is looked up by its two-digit text, e.g. 5 becomes "05"; if the list
        // has no such text, the picker keeps its value.
        String minutes = String.format(Locale.ENGLISH, "%02d", clockBean.getClocks().get(position).getMinutes());
        if (minuteList.contains(minutes)) {
            binding.minutePicker.setValue(minuteList.indexOf(minutes));
        }
    }

    @Override
    public void restoreState(Bundle inState) {
        super.restoreState(inState);

        // Runs inside onCreate before initData, so clockBean and position are ready for the
        // padding loop.
        clockBean = getAppConfig().getWatchClock();

        // On recreation the saved position is used and isNewClock keeps its default false, so
        // AM/PM then follows the stored hour.
        if (inState != null) {
            position = inState.getInt("POSITION_KEY");
        } else {
            position = getIntent().getIntExtra("POSITION_KEY", 0);
            isNewClock = position == clockBean.getClocks().size();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTimePickers();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("POSITION_KEY", position);
    }

    /**
     * The screen closes only after a successful send; on failure it stays open, so the user can
     * save again.
     */
    @Override
    public void onSameAlarmChecked(boolean isSameAlarm) {
        if (isSameAlarm) {
            ToastUtils.showFailure(R.string.same_alarm_clock);
        } else {
            if (presenter.sendClocks(clockBean)) {
                ToastUtils.showSuccess(R.string.save_success);
                getAppConfig().saveWatchClock(clockBean);
                finish();
            } else {
                ToastUtils.showFailure(R.string.not_connected);
            }
        }
    }

    public final void refreshTimePickers() {
        // Returns early until a list with entries exists; once initData has run, the list holds at
        // least position+1 entries.
        if (clockBean == null) return;
        if ((clockBean.getClocks() == null)) return;
        if (clockBean.getClocks().isEmpty()) return;

        hourList = ClockDisplayUtils.getHourList(this);
        String[] hoursDisplay = new String[hourList.size()];
        hourList.toArray(hoursDisplay);
        // The old texts go first and the range is set before the new ones: 12 texts with a range
        // or value still up to 23 would be indexed past their end.
        binding.hourPicker.setDisplayedValues(null);
        binding.hourPicker.setMaxValue(hourList.size() - 1);
        binding.hourPicker.setMinValue(0);
        binding.hourPicker.setDisplayedValues(hoursDisplay);

        int selectedIndex = 0;
        int hours = clockBean.getClocks().get(position).getHours();
        boolean is24 = DateUtils.is24HourFormat(this);
        // In 12-hour mode the stored 24-hour value is mapped: 0 becomes 12, 13 to 23 lose 12 (15
        // gives 3, text "03"), and 1 to 12 stay.
        if (!is24) {
            if (hours == 0) {
                hours = 12;
            } else if (hours > 12) {
                hours -= 12;
            }
        }

        String hour = String.format(Locale.ENGLISH, "%02d", hours);
        selectedIndex = hourList.indexOf(hour);
        binding.hourPicker.setValue(selectedIndex);


        String[] amOrPm = {"AM", "PM"};
        binding.pmPicker.setDisplayedValues(amOrPm);
        binding.pmPicker.setMaxValue(amOrPm.length - 1);
        binding.pmPicker.setMinValue(0);


        if (DateUtils.is24HourFormat(this)) {
            binding.pmLayout.setVisibility(View.GONE);
        } else {
            binding.pmLayout.setVisibility(View.VISIBLE);
            // A new alarm takes AM or PM from DateUtils.isAm; an existing one shows PM from stored
            // hour 12 upward.
            if (isNewClock) {
                if (DateUtils.isAm()) {
                    binding.pmPicker.setValue(0);
                } else {
                    binding.pmPicker.setValue(1);
                }
            } else if (clockBean.getClocks().get(position).getHours() >= 12) {
                binding.pmPicker.setValue(1);
            } else {
                binding.pmPicker.setValue(0);
            }

        }

    }

    private void onSaveClick(View v) {
        ClockBean.clock clock = clockBean.getClocks().get(position);
        // Saving always switches the alarm on.
        clock.setClockCheck(true);
        // In 12-hour mode the value is converted back to 24 hours: PM adds 12 below 12 (3 PM gives
        // 15, 12 PM stays 12), and AM turns 12 into 0.
        int hours = StringUtils.toInt(hourList.get(binding.hourPicker.getValue()));
        if (!DateUtils.is24HourFormat(this)) {
            if (binding.pmPicker.getValue() == 1) {
                if (hours < 12) {
                    hours = hours + 12;
                }
            } else {
                if (hours == 12) {
                    hours = 0;
                }
            }
        }
        clock.setHours(hours);
        clock.setMinutes(StringUtils.toInt(minuteList.get(binding.minutePicker.getValue())));

        // Nothing is sent here; the presenter's answer arrives in onSameAlarmChecked.
        presenter.checkClock(clock);
    }

    private void onWeekSelected(int week) {
        ClockBean.clock clock = clockBean.getClocks().get(position);
        // The dialog's week value is stored as given, and the hint is rebuilt from the stored
        // value.
        clock.setWeeks(week);
        binding.menuWeeks.setHint(ClockDisplayUtils.getWeeksText(EditAlarmClockActivity.this, clockBean.getClocks().get(position).getWeeks()));
    }

    private void onWeekClick(View v) {
        weekDialog.showWithDays(clockBean.getClocks().get(position).getWeeks());
    }

    @Override
    public ClockBean getClockBean() {
        return clockBean;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

}
