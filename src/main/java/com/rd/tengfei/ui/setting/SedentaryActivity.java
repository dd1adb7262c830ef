/*
 * Edits the watch's sedentary reminder: the on/off switch, start and end hour, warn time, warn
 * step and repeat weekdays. init fills four pickers from string lists and then asks the presenter
 * for the current settings. onSedentaryLoaded maps each value to a list index, and saveSettings
 * maps the picker indices back onto the same sedentaryBean before passing it to the presenter.
 * Watch-setting change events trigger a new fetch, so the pickers follow changes made elsewhere.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.SedentaryBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.dialog.ClockWeekDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.SedentaryBinding;

import app.utils.StringUtils;

import app.cycle.ClockDisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ota.firmware.SedentaryPresenter;

import toast.ToastUtils;

import devicecontract.SedentaryView;

public class SedentaryActivity extends BasePresenterActivity<SedentaryPresenter, SedentaryBinding> implements SedentaryView {

    public ClockWeekDialog weekDialog;
    /**
     * Holds a default bean until the presenter delivers one. onSedentaryLoaded replaces it, and
     * saveSettings writes the picker values into whichever bean is current.
     */
    public SedentaryBean sedentaryBean = new SedentaryBean();
    // Picker相关的选择值列表
    public List<String> hourList = new ArrayList<>();
    public List<String> timeList = new ArrayList<>();
    public List<String> stepList = new ArrayList<>();

    private void onCheckClick(View v) {
        // Toggles the switch on screen only. The bean receives the value when the user saves.
        binding.menuItem.setCheck(!binding.menuItem.isChecked());
    }

    private void onWeeksSelected(int days) {
        // Weekdays go straight into the bean, unlike the picker values, and the hint is refreshed
        // from the bean.
        sedentaryBean.setWeeks(days);
        binding.weeksItem.setHint(ClockDisplayUtils.getWeekText(this, sedentaryBean.getWeeks()));
    }

    private void onWeekClick(View v) {
        weekDialog.showWithDays(sedentaryBean.getWeeks());
    }

    private void onSaveClick(View view) {
        saveSettings();
    }

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initData() {
        // The presenter answers through onSedentaryLoaded, which needs the lists already filled;
        // init ensures this by calling this method last.
        presenter.fetchSedentary();
    }


    @Override
    public void onSedentaryLoaded(SedentaryBean sedentaryBean) {
        // A null result leaves the current bean and the pickers unchanged.
        if (sedentaryBean == null) {
            return;
        }
        this.sedentaryBean = sedentaryBean;
        binding.menuItem.setCheck(sedentaryBean.isCheck());

        // 使用列表来设置滚轮的初始位置
        String startHourStr = String.format(Locale.ENGLISH, "%02d:00", sedentaryBean.getStartHours());
        String endHourStr = String.format(Locale.ENGLISH, "%02d:00", sedentaryBean.getEndHours());

        // A value not found in its list leaves that picker at its current index.
        if (hourList.contains(startHourStr)) {
            binding.startPicker.setValue(hourList.indexOf(startHourStr));
        }
        if (hourList.contains(endHourStr)) {
            binding.endPicker.setValue(hourList.indexOf(endHourStr));
        }

        // Warn time and warn step are matched as plain decimal strings; a warn time of 30 is
        // looked up as the entry 30 in timeList.
        String timeStr = String.valueOf(sedentaryBean.getWarnTime());
        if (timeList.contains(timeStr)) {
            binding.timePicker.setValue(timeList.indexOf(timeStr));
        }

        String stepStr = String.valueOf(sedentaryBean.getWarnStep());
        if (stepList.contains(stepStr)) {
            binding.stepPicker.setValue(stepList.indexOf(stepStr));
        }

        binding.weeksItem.setHint(ClockDisplayUtils.getWeekText(this, sedentaryBean.getWeeks()));
    }

    @Override
    public SedentaryBinding createBinding() {
        return SedentaryBinding.inflate(LayoutInflater.from(this));
    }

    public final void saveSettings() {
        // Every field except weeks is read from the controls here. Weeks were already written to
        // the bean by the dialog.
        sedentaryBean.setCheck(binding.menuItem.isChecked());

        // 从列表中取值
        String startHourStr = hourList.get(binding.startPicker.getValue());
        String endHourStr = hourList.get(binding.endPicker.getValue());
        String timeStr = timeList.get(binding.timePicker.getValue());
        String stepStr = stepList.get(binding.stepPicker.getValue());

        // 解析小时
        if (startHourStr.contains(":")) {
            sedentaryBean.setStartHours(StringUtils.toInt(startHourStr.split(":")[0]));
        }
        if (endHourStr.contains(":")) {
            sedentaryBean.setEndHours(StringUtils.toInt(endHourStr.split(":")[0]));
        }

        sedentaryBean.setWarnTime(StringUtils.toInt(timeStr));
        sedentaryBean.setWarnStep(StringUtils.toInt(stepStr));

        // The boolean from saveSedentary decides the outcome. True shows a success toast and
        // closes the screen; false keeps the screen open and shows the not-connected message.
        if (presenter.saveSedentary(sedentaryBean)) {
            ToastUtils.showWarningToast(R.string.save_success);
            onBackPressed();
        } else {
            ToastUtils.showWarningToast(R.string.not_connected);
        }
    }

    @Override
    public SedentaryPresenter createPresenter() {
        return new SedentaryPresenter(this);
    }

    @Override
    public ChangesDeviceEvent getDeviceEvent() {
        return getApp().getChangesDeviceEvent();
    }

    public final void init() {
        binding.menuItem.setOnClickListener(this::onCheckClick);
        weekDialog = new ClockWeekDialog(this);
        weekDialog.setOnWeekSelectListener(this::onWeeksSelected);
        binding.weeksItem.setOnClickListener(this::onWeekClick);
        binding.titleBar.setRightText(R.string.button_save);
        binding.titleBar.setOnTitleTextClickListener(this::onSaveClick);

        // 初始化小时滚轮
        hourList = ClockDisplayUtils.getHourList(false);
        String[] hourArray = new String[hourList.size()];
        hourList.toArray(hourArray);
        binding.startPicker.setDisplayedValues(hourArray);
        binding.startPicker.setMaxValue(hourList.size() - 1);
        binding.startPicker.setMinValue(0);

        binding.endPicker.setDisplayedValues(hourArray);
        binding.endPicker.setMaxValue(hourList.size() - 1);
        binding.endPicker.setMinValue(0);

        // 初始化时长滚轮
        timeList = ClockDisplayUtils.getWarnTimeList();
        String[] timeArray = new String[timeList.size()];
        timeList.toArray(timeArray);
        binding.timePicker.setDisplayedValues(timeArray);
        binding.timePicker.setMaxValue(timeList.size() - 1);
        binding.timePicker.setMinValue(0);

        // 初始化步数滚轮
        stepList = ClockDisplayUtils.getWarnStepList();
        String[] stepArray = new String[stepList.size()];
        stepList.toArray(stepArray);
        binding.stepPicker.setDisplayedValues(stepArray);
        binding.stepPicker.setMaxValue(stepList.size() - 1);
        binding.stepPicker.setMinValue(0);

        // The fetch comes last, so onSedentaryLoaded can find the formatted values in the lists
        // built above.
        initData();
    }

    @Override
    public void initView() {
        binding.titleBar.setupTitleBar(SedentaryActivity.this, R.string.sit_notify, true);
        // Registration happens before init, so a setting-change event that arrives during setup
        // also triggers a fetch.
        EventUtils.register(this);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent event) {
        // A local watch-setting change and a sync-driven change both refetch the settings, which
        // repositions the pickers.
        if (event.getState() == OtherEvent.STATE_WATCH_SETTING_CHANGE || event.getState() == OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE) {
            initData();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
