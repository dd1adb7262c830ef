/*
 * Edits the menstrual-cycle reminder settings stored through PrefsManager: enable switch, latest
 * start date, period length, cycle length, days-before reminders for period and ovulation, and a
 * reminder time. initView first calls loadSettings, which copies a stored bean into plain fields.
 * It then sets each selector from those fields and wires listeners that write the chosen value
 * back and call markDirty. On back, saveSettings builds a new bean from the fields, asks the
 * presenter to validate it, stores it and posts a cycle-change event. The fields are the state
 * shared by loading, the listeners and saving.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.DataSelectView;
import com.rd.tengfei.view.DateSelectView;
import com.rd.tengfei.view.TimeSelectView;

import app.binding.FemaleHealthSettingBinding;

import app.cycle.ClockDisplayUtils;

import app.menstrual.MenstrualListener;

import app.notification.PrefsManager;

import app.presenter.device.MenstrualSyncPresenter;

import toast.ToastUtils;

import app.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 经期设置
 */
public class FemaleHealthSettingActivity extends BasePresenterActivity<MenstrualSyncPresenter, FemaleHealthSettingBinding> implements MenstrualListener {

    /**
     * Must hold three dash-separated numbers, because saveSettings splits on "-" and parses parts
     * 0 to 2.
     */
    public String startDateText = "";
    public ArrayList<String> continuousDayOptions;
    /**
     * This field and the ones below keep their defaults when nothing is stored, e.g. a 7-day
     * period, a 30-day cycle and a reminder at 20:00.
     */
    public int continuousDay = 7;
    public ArrayList<String> cycleOptions;
    public int cycleDay = 30;
    public ArrayList<String> menBefRemindOptions;
    public int menBefRemindDay = 3;
    public ArrayList<String> ovuBefRemindOptions;
    public int ovuBefRemindDay = 3;
    public int remindHour = 20;
    public int remindMinute = 0;
    /**
     * Set by every listener through markDirty and read only in onBackPressed to decide whether to
     * save.
     */
    public boolean dirty = false;
    /**
     * Stays null unless loadSettings finds a stored bean with a nonzero cycle.
     */
    public Date startDate;
    /**
     * The bean as loaded. saveSettings builds a separate local bean and never assigns this field,
     * so it keeps the loaded state.
     */
    public MenstrualBean menstrualBean;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public FemaleHealthSettingBinding createBinding() {
        return FemaleHealthSettingBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * startDateText starts as today. It is replaced only by a stored bean with a nonzero cycle, so
     * a cycle of 0 counts as nothing stored. In that case startDate stays null and the date row
     * shows today.
     */
    public final void loadSettings() {
        startDateText = DateUtils.getTodayDate();
        menstrualBean = PrefsManager.getInstance().getMenstrual();
        if (menstrualBean != null && menstrualBean.getCycle() != 0) {
            binding.settingSwitch.setChecked(menstrualBean.isEnable());
            // Month and day below 10 get a leading zero, e.g. month 3 and day 7 become "03" and
            // "07". The year is used as is.
            startDateText = menstrualBean.getStartYear() + "-" + (menstrualBean.getStartMonth() < 10 ? "0" + menstrualBean.getStartMonth() : menstrualBean.getStartMonth()) + "-" + (menstrualBean.getStartDay() < 10 ? "0" + menstrualBean.getStartDay() : menstrualBean.getStartDay());
            // The parsed value goes to the Date(long) constructor, so parseDate must return epoch
            // milliseconds.
            startDate = new Date(DateUtils.parseDate(startDateText));
            continuousDay = menstrualBean.getContinuousDay();
            cycleDay = menstrualBean.getCycle();
            menBefRemindDay = menstrualBean.getMenBefRemindDay();
            ovuBefRemindDay = menstrualBean.getOvuBefRemindDay();
            remindHour = menstrualBean.getRemindHour();
            remindMinute = menstrualBean.getRemindMinute();
        }
    }

    public final void saveSettings() {
        // Integer.parseInt below throws if any of the three parts is not a plain number, and a
        // text with fewer than three parts fails on the index.
        String[] startTimeArr = startDateText.split("-");
        MenstrualBean menstrualBean = new MenstrualBean();
        menstrualBean.setEnable(binding.settingSwitch.isChecked());
        menstrualBean.setStartYear(Integer.parseInt(startTimeArr[0]));
        menstrualBean.setStartMonth(Integer.parseInt(startTimeArr[1]));
        menstrualBean.setStartDay(Integer.parseInt(startTimeArr[2]));
        menstrualBean.setContinuousDay(continuousDay);
        menstrualBean.setCycle(cycleDay);
        menstrualBean.setMenBefRemindDay(menBefRemindDay);
        menstrualBean.setOvuBefRemindDay(ovuBefRemindDay);
        menstrualBean.setRemindHour(remindHour);
        menstrualBean.setRemindMinute(remindMinute);
        // The bean is stored and announced only if the presenter accepts it. Otherwise the
        // not-connected toast is shown and nothing is stored.
        if (presenter.isMenstrualDataValid(menstrualBean)) {
            PrefsManager.getInstance().saveMenstrual(menstrualBean);
            // Posting this state lets other subscribers react to the new cycle settings.
            EventUtils.post(new OtherEvent(OtherEvent.STATE_MENSTRUAL_CYCLE_CHANGE));
            ToastUtils.showWarningToast(R.string.save_success);
        } else {
            ToastUtils.showInfoToast(R.string.not_connected);
        }
    }

    public final void markDirty() {
        // dirty only ever moves from false to true. Nothing here resets it after a save.
        if (!dirty) dirty = true;
    }

    @Override
    public MenstrualSyncPresenter createPresenter() {
        return new MenstrualSyncPresenter(this);
    }

    @Override
    public ChangesDeviceEvent getDeviceEvent() {
        return getApp().getDeviceEvent();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // Must run first, because every selector below is set up from the fields loadSettings
        // fills in.
        loadSettings();

        binding.titleBarItem.init(this, R.string.cycle_setting, true);
        binding.settingSwitch.setOnClickListener(v -> markDirty());

        // startDate may still be null here when nothing valid was stored.
        binding.latestMenstrualView.setDate(startDate);
        binding.latestMenstrualView.setOnDateChangeListener(new DateSelectView.OnDateChangeListener() {
            @Override
            public void onDateChanged(Date date) {
                // The picked date is stored as text, so it must keep the three-part shape that
                // saveSettings splits.
                startDateText = DateUtils.formatDate(date);
                markDirty();
            }
        });

        continuousDayOptions = ClockDisplayUtils.getContinuousDayOptions(this);
        binding.menstruationLengthView.setDefaultValue(continuousDay + getResources().getString(R.string.days_unit));
        binding.menstruationLengthView.setTitle("");
        binding.menstruationLengthView.setSingularUnit(getResources().getString(R.string.days_unit));
        binding.menstruationLengthView.setPlularUnit(getResources().getString(R.string.days_unit));
        binding.menstruationLengthView.setData(continuousDayOptions);
        // The position is the day count minus one, e.g. 7 days gives position 6. This lines up
        // only if the option list begins at 1 day.
        binding.menstruationLengthView.setDefaultPosition(continuousDay - 1);
        binding.menstruationLengthView.setSelectPositionListener(new DataSelectView.OnSelectPositionListener() {
            @Override
            public void onPositionSelected(int position) {
                // The value is read back from the option text, so the options must be plain
                // integers or parseInt throws.
                continuousDay = Integer.parseInt(continuousDayOptions.get(position));
                markDirty();
            }
        });

        cycleOptions = ClockDisplayUtils.getCycleOptions(this);
        binding.cycleLengthView.setDefaultValue(cycleDay + getResources().getString(R.string.days_unit));
        binding.cycleLengthView.setTitle("");
        binding.cycleLengthView.setSingularUnit(getResources().getString(R.string.days_unit));
        binding.cycleLengthView.setPlularUnit(getResources().getString(R.string.days_unit));
        binding.cycleLengthView.setData(cycleOptions);
        // The position is measured from the first option, e.g. a 30-day cycle with a first option
        // of "20" gives position 10.
        binding.cycleLengthView.setDefaultPosition(cycleDay - Integer.parseInt(cycleOptions.get(0)));
        binding.cycleLengthView.setSelectPositionListener(new DataSelectView.OnSelectPositionListener() {
            @Override
            public void onPositionSelected(int position) {
                cycleDay = Integer.parseInt(cycleOptions.get(position));
                markDirty();
            }
        });

        menBefRemindOptions = ClockDisplayUtils.getDaysInAdvanceOptions(this);
        // Both branches put the count into the same days_in_advance string. Only the locale passed
        // to String.format differs.
        if (menBefRemindDay <= 1) {
            binding.menstruationReminderView.setDefaultValue(String.format(Locale.ENGLISH, getResources().getString(R.string.days_in_advance), String.valueOf(menBefRemindDay)));
        } else {
            binding.menstruationReminderView.setDefaultValue(String.format(getResources().getString(R.string.days_in_advance), String.valueOf(menBefRemindDay)));
        }
        binding.menstruationReminderView.setTitle("");
        binding.menstruationReminderView.setSingularUnit("");
        binding.menstruationReminderView.setData(menBefRemindOptions);
        binding.menstruationReminderView.setDefaultPosition(menBefRemindDay - 1);
        binding.menstruationReminderView.setSelectPositionListener(new DataSelectView.OnSelectPositionListener() {
            @Override
            public void onPositionSelected(int position) {
                // Position 0 means 1 day ahead. This is the inverse of
                // setDefaultPosition(menBefRemindDay - 1) above.
                menBefRemindDay = position + 1;
                markDirty();
            }
        });

        ovuBefRemindOptions = ClockDisplayUtils.getDaysInAdvanceOptions(this);
        if (ovuBefRemindDay <= 1) {
            binding.ovulationReminderView.setDefaultValue(String.format(Locale.ENGLISH, getResources().getString(R.string.days_in_advance), String.valueOf(ovuBefRemindDay)));
        } else {
            binding.ovulationReminderView.setDefaultValue(String.format(Locale.ENGLISH, getResources().getString(R.string.days_in_advance), String.valueOf(ovuBefRemindDay)));
        }
        binding.ovulationReminderView.setTitle("");
        binding.ovulationReminderView.setSingularUnit("");
        binding.ovulationReminderView.setData(ovuBefRemindOptions);
        binding.ovulationReminderView.setDefaultPosition(ovuBefRemindDay - 1);
        binding.ovulationReminderView.setSelectPositionListener(new DataSelectView.OnSelectPositionListener() {
            @Override
            public void onPositionSelected(int position) {
                // Same position-to-days mapping as the period reminder, e.g. position 2 means 3
                // days ahead.
                ovuBefRemindDay = position + 1;
                markDirty();
            }
        });

        // Starts from the loaded or default hour and minute. Changes arrive through the listener
        // below.
        binding.reminderTimeView.updateDisplay(this, remindHour, remindMinute);
        binding.reminderTimeView.setOnTimeSelectListener(new TimeSelectView.OnTimeSelectListener() {
            @Override
            public void onTimeChanged(int hour, int minute) {
                remindHour = hour;
                remindMinute = minute;
                markDirty();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Saves when something changed, or when there is no usable stored bean (null or cycle 0),
        // so a first visit tries to store the defaults. The screen then closes whether or not the
        // save was accepted.
        if (dirty || menstrualBean == null || menstrualBean.getCycle() == 0) saveSettings();
        super.onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
