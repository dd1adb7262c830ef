/*
 * Edits the raise-to-brighten setting: an on/off switch and, on devices that support it, an active
 * time window. init fills the start and end pickers, then calls initData to load through the
 * presenter, which answers through showHandBright. showHandBright either shows the time pickers
 * with a save button, or hides them so that each switch tap saves at once. saveBright copies
 * picker times and the switch state onto the shared handBrightBean and hands it to the presenter.
 * Watch-setting change events reload the screen.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.HandBrightBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.RaiseBrightBinding;

import app.cycle.ClockDisplayUtils;

import app.utils.StringUtils;

import contract.HandBrightView;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import control.HandBrightPresenter;

public class HandBrightActivity extends BasePresenterActivity<HandBrightPresenter, RaiseBrightBinding> implements HandBrightView {

    /**
     * An empty bean until showHandBright replaces it. The switch listener reads isSupportTime from
     * whichever bean is current.
     */
    public HandBrightBean handBrightBean = new HandBrightBean();
    public List<String> timeOptions = new ArrayList<>();

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initData() {
        presenter.loadBright();
    }

    @Override
    public void showHandBright(HandBrightBean handBrightBean) {
        if (handBrightBean == null) return;
        this.handBrightBean = handBrightBean;
        binding.menuItem.setCheck(handBrightBean.isCheck());
        // Support for a time window decides which of the two screen modes is shown.
        if (handBrightBean.isSupportTime()) {

            binding.titleBarItem.setRightText(R.string.button_save);
            // The save action is wired only in time mode. In the other mode saving is done by the
            // switch listener.
            binding.titleBarItem.setOnTitleTextClickListener(v -> saveBright());

            binding.cardViewTime.setVisibility(View.VISIBLE);
            binding.tvTime.setVisibility(View.VISIBLE);
            // Zero-padded "HH:MM" to match the option strings, e.g. 22 and 0 give "22:00". Times
            // with no match leave the picker unchanged.
            String startTimeStr = String.format(Locale.ENGLISH, "%02d:%02d", handBrightBean.getStartHours(), handBrightBean.getStartMinutes());
            String endTimeStr = String.format(Locale.ENGLISH, "%02d:%02d", handBrightBean.getEndHours(), handBrightBean.getEndMinutes());
            if (timeOptions.contains(startTimeStr)) {
                binding.npStart.setValue(timeOptions.indexOf(startTimeStr));
            }
            if (timeOptions.contains(endTimeStr)) {
                binding.npEnd.setValue(timeOptions.indexOf(endTimeStr));
            }
        } else {
            // Without time support the pickers are hidden and save is disabled.
            binding.titleBarItem.setSaveEnabled(false);
            binding.cardViewTime.setVisibility(View.GONE);
            binding.tvTime.setVisibility(View.GONE);
        }
    }

    @Override
    public RaiseBrightBinding createBinding() {
        return RaiseBrightBinding.inflate(LayoutInflater.from(this));
    }

    public void saveBright() {
        // Picker times are read in both modes. In switch-only mode the hidden pickers still hold
        // in-range indexes.
        String startTime = timeOptions.get(binding.npStart.getValue());
        String endTime = timeOptions.get(binding.npEnd.getValue());
        if (startTime.contains(":")) {
            handBrightBean.setStartHours(StringUtils.parseInt(startTime.split(":")[0]));
            handBrightBean.setStartMinutes(StringUtils.parseInt(startTime.split(":")[1]));
        }
        if (endTime.contains(":")) {
            handBrightBean.setEndHours(StringUtils.parseInt(endTime.split(":")[0]));
            handBrightBean.setEndMinutes(StringUtils.parseInt(endTime.split(":")[1]));
        }
        // Read after the switch listener has flipped the check mark, so the new state is what gets
        // sent.
        handBrightBean.setCheck(binding.menuItem.isChecked());
        boolean success = presenter.saveBright(handBrightBean);
        if (success) {
            ToastUtils.showWarningToast(R.string.save_success);
            // Only time mode closes the screen on success. In switch-only mode each tap saves and
            // the screen stays open.
            if (handBrightBean.isSupportTime()) {
                onBackPressed();
            }
        } else ToastUtils.showWarningToast(R.string.not_connected);
    }

    @Override
    public HandBrightPresenter createPresenter() {
        return new HandBrightPresenter(this);
    }

    @Override
    public ChangesDeviceEvent getDeviceEvent() {
        return getApp().getDeviceEvent();
    }

    public final void init() {
        binding.titleBarItem.init(this, R.string.raise_bright, true);
        // The options and ranges are set before initData(), since showHandBright looks up indexes
        // in timeOptions.
        timeOptions = ClockDisplayUtils.getTimeOptions(true);
        String[] startEndTimeData = new String[timeOptions.size()];
        timeOptions.toArray(startEndTimeData);
        binding.npStart.setDisplayedValues(startEndTimeData);
        binding.npStart.setMaxValue(timeOptions.size() - 1);
        binding.npStart.setMinValue(0);
        binding.npEnd.setDisplayedValues(startEndTimeData);
        binding.npEnd.setMaxValue(timeOptions.size() - 1);
        binding.npEnd.setMinValue(0);
        initData();
        // Wired after the load is requested. Until showHandBright arrives, the listener sees the
        // empty default bean.
        binding.menuItem.setOnClickListener(v -> {
            binding.menuItem.setCheck(!binding.menuItem.isChecked());
            // The check mark flips first, so saveBright sends the new value.
            if (!handBrightBean.isSupportTime()) saveBright();
        });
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
    public void onEvent(OtherEvent event) {
        // Only these two setting-change states reload. The bean and the picker positions are then
        // replaced from the presenter.
        if (event.getState() == OtherEvent.STATE_WATCH_SETTING_CHANGE || event.getState() == OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE) {
            initData();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
