/*
 * Edits the automatic heart-rate measurement schedule: start time, end time, interval and an
 * on/off switch. init fills the time and interval lists, binds them to three number pickers and
 * then loads stored settings through the presenter, which answers via showAutoHeart; that method
 * maps the bean's values back to picker indices. Saving reads the picker indices back into
 * strings, parses them into autoHeartBean and passes the bean to the presenter, whose boolean
 * result picks a success or a not-connected toast. Watch setting change and sync events reload the
 * settings while the screen is open.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.cycle.ClockDisplayUtils;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.AutoHeartBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.AutoHeartBinding;

import devicepresenter.AutoHeartPresenter;

import deviceview.AutoHeartView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtils;

import app.utils.StringUtils;

/**
 * 功 能：自动心率测量
 */
public class AutoHeartActivity extends BasePresenterActivity<AutoHeartPresenter,
        AutoHeartBinding> implements AutoHeartView {
    /**
     * showAutoHeart replaces this with the loaded bean, so saving edits the loaded object and
     * keeps any fields this screen does not set.
     */
    public AutoHeartBean autoHeartBean = new AutoHeartBean();
    /**
     * A timeList index equals an npStart or npEnd picker value, and a timeValues index equals an
     * npTime value; both lists are empty until init fills them.
     */
    public List<String> timeList = new ArrayList<>();
    public List<String> timeValues = new ArrayList<>();

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initData() {
        presenter.loadSettings();
    }

    @Override
    public AutoHeartBinding createBinding() {
        return AutoHeartBinding.inflate(LayoutInflater.from(this));
    }

    private void onCheckToggle(View v) {
        // Only flips the switch on screen; the state reaches the bean when saving.
        binding.menuItem.setCheck(!binding.menuItem.isCheck());
    }

    public void saveSettings() {
        // Picker values serve as list indices, which holds because each picker's range is 0 to
        // list size minus 1.
        String sTime = timeList.get(binding.npStart.getValue());
        String eTime = timeList.get(binding.npEnd.getValue());
        String time = timeValues.get(binding.npTime.getValue());
        // An entry such as "07:30" gives start hour 7 and minute 30; an entry without a colon
        // leaves the previous start time in the bean.
        if (sTime.contains(":")) {
            autoHeartBean.setStart_h(StringUtils.parseInt(sTime.split(":")[0]));
            autoHeartBean.setStart_m(StringUtils.parseInt(sTime.split(":")[1]));
        }
        if (eTime.contains(":")) {
            autoHeartBean.setEnd_h(StringUtils.parseInt(eTime.split(":")[0]));
            autoHeartBean.setEnd_m(StringUtils.parseInt(eTime.split(":")[1]));
        }
        // The interval string is parsed as a whole number, e.g. "30" gives 30.
        autoHeartBean.setTime(StringUtils.parseInt(time));
        autoHeartBean.setCheck(binding.menuItem.isCheck());
        boolean result = presenter.saveSettings(autoHeartBean);
        if (result) {
            ToastUtils.showWarningToast(R.string.save_success);
            // The screen closes only after a successful save; on failure it stays so the user can
            // retry.
            onBackPressed();
        } else {
            ToastUtils.showWarningToast(R.string.not_connected);
        }
    }

    @Override
    public AutoHeartPresenter createPresenter() {
        return new AutoHeartPresenter(this);
    }

    @Override
    public void showAutoHeart(AutoHeartBean autoHeartBean) {
        // A null answer leaves the pickers and the current bean unchanged.
        if (autoHeartBean == null) {
            return;
        }
        this.autoHeartBean = autoHeartBean;
        // Formats zero-padded HH:mm, e.g. hour 7 and minute 5 give "07:05"; a picker moves only if
        // that exact string is in timeList, otherwise it keeps its position.
        String sTime = String.format(Locale.ENGLISH, "%02d:%02d", autoHeartBean.getStart_h(), autoHeartBean.getStart_m());
        String eTime = String.format(Locale.ENGLISH, "%02d:%02d", autoHeartBean.getEnd_h(), autoHeartBean.getEnd_m());
        if (timeList.contains(sTime)) {
            binding.npStart.setValue(timeList.indexOf(sTime));
        }
        if (timeList.contains(eTime)) {
            binding.npEnd.setValue(timeList.indexOf(eTime));
        }
        // The interval is formatted as a plain decimal, e.g. 30 gives "30", and matched against
        // timeValues the same way.
        String time = String.format(Locale.ENGLISH, "%d", autoHeartBean.getTime());
        if (timeValues.contains(time)) {
            binding.npTime.setValue(timeValues.indexOf(time));
        }
        binding.menuItem.setCheck(autoHeartBean.isCheck());
    }

    @Override
    public ChangesDeviceEvent getDeviceEvent() {
        return getApp().getChangesDeviceEvent();
    }

    private void onTitleClick(View v) {
        saveSettings();
    }

    /**
     * Both lists must be filled before the pickers are set up and before initData loads settings,
     * because showAutoHeart maps values to indices through them.
     */
    public final void init() {
        binding.menuItem.setOnClickListener(this::onCheckToggle);
        binding.titleBarItem.setTitle(this, R.string.heart_check, true);
        binding.titleBarItem.setRightText(R.string.button_save);
        binding.titleBarItem.setOnTitleTextClickListener(this::onTitleClick);
        timeList = ClockDisplayUtils.getTimeList(true);
        timeValues = ClockDisplayUtils.getIntervalValues();
        //小时
        int index = 0;
        String[] periods = new String[timeList.size()];
        timeList.toArray(periods);
        binding.npStart.setDisplayedValues(periods);
        // Both time pickers share one display array with range 0 to size minus 1, so each value is
        // directly an index into timeList.
        binding.npStart.setMaxValue(timeList.size() - 1);
        binding.npStart.setMinValue(index);
        binding.npEnd.setDisplayedValues(periods);
        binding.npEnd.setMaxValue(timeList.size() - 1);
        binding.npEnd.setMinValue(index);
        //时间间隔
        String[] intervals = new String[timeValues.size()];
        timeValues.toArray(intervals);
        binding.npTime.setDisplayedValues(intervals);
        binding.npTime.setMaxValue(timeValues.size() - 1);
        binding.npTime.setMinValue(index);
        //初始值
        initData();
    }

    @Override
    public void initView() {
        EventUtils.register(this);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent otherEvent) {
        // Both a live setting change and a sync change reload the settings from the presenter.
        if (otherEvent.getState() == OtherEvent.STATE_WATCH_SETTING_CHANGE
                || otherEvent.getState() == OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE) {
            initData();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
