/*
 * Edits the do-not-disturb window: two pickers choose start and end times from one shared list of
 * time strings, and a switch turns the mode on or off. initView registers for events and calls
 * init, which fills both pickers before initData asks the presenter to load stored settings; these
 * come back through showNoDisturbing. Saving parses the chosen strings into hours and minutes,
 * copies the switch state into the bean and hands it to the presenter. Success closes the page,
 * failure shows a not-connected warning, and settings-change events reload the stored values.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.NoDisturbingBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.NotDisturbBinding;

import devicecontract.NotDisturbView;

import devicepresenter.NotDisturbPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.cycle.ClockDisplayUtils;

import toast.ToastUtils;

import app.utils.StringUtils;

/**
 * 勿扰
 */

public class NotDisturbActivity extends BasePresenterActivity<NotDisturbPresenter, NotDisturbBinding> implements NotDisturbView {
    /**
     * Edited in place by saveSettings; showNoDisturbing replaces it with the loaded bean, so any
     * other fields that bean carries go back unchanged when saving.
     */
    public NoDisturbingBean noDisturbingBean = new NoDisturbingBean();
    /**
     * Time strings shown by both pickers; a picker value is an index into this list, so it must be
     * filled before settings are shown or saved.
     */
    public List<String> timeOptions = new ArrayList<>();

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
    public NotDisturbBinding createBinding() {
        return NotDisturbBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public NotDisturbPresenter createPresenter() {
        return new NotDisturbPresenter(this);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getDeviceConfig().getChangesDeviceEvent();
    }

    /**
     * 初始化视图
     */
    public final void init() {
        binding.menuItem.setOnClickListener(this::onCheckClick);
        // 标题栏
        binding.titleBarItem.setup(this, R.string.not_disturb, true);
        binding.titleBarItem.setRightText(R.string.button_save);
        binding.titleBarItem.setOnTitleTextClickListener(this::onTitleClick);

        // The resulting list backs both pickers and the index lookups in saveSettings and
        // showNoDisturbing.
        timeOptions = ClockDisplayUtils.getTimeOptions(true);
        String[] array = new String[timeOptions.size()];
        timeOptions.toArray(array);

        // 选择器
        binding.npStart.setDisplayedValues(array);
        // The range 0 to size-1 maps each picker index to exactly one entry of timeOptions.
        binding.npStart.setMaxValue(timeOptions.size() - 1);
        binding.npStart.setMinValue(0);

        binding.npEnd.setDisplayedValues(array);
        binding.npEnd.setMaxValue(timeOptions.size() - 1);
        binding.npEnd.setMinValue(0);

        // Settings are loaded only after the pickers hold their options, because showNoDisturbing
        // looks times up in timeOptions.
        initData();
    }

    public void saveSettings() {

        String start = timeOptions.get(binding.npStart.getValue());
        String end = timeOptions.get(binding.npEnd.getValue());

        // A string without a colon leaves the bean's start time unchanged; "07:30", for example,
        // is split into "07" and "30" before parsing.
        if (start.contains(":")) {
            noDisturbingBean.setStartHours(StringUtils.parseInt(start.split(":")[0]));
            noDisturbingBean.setStartMinutes(StringUtils.parseInt(start.split(":")[1]));
        }

        if (end.contains(":")) {
            noDisturbingBean.setEndHours(StringUtils.parseInt(end.split(":")[0]));
            noDisturbingBean.setEndMinutes(StringUtils.parseInt(end.split(":")[1]));
        }

        noDisturbingBean.setCheck(binding.menuItem.isCheck());

        // A false result shows the not-connected warning and keeps the page open with the edited
        // values.
        if (presenter.saveNoDisturbing(noDisturbingBean)) {
            ToastUtils.showWarningToast(R.string.save_success);
            onBackPressed();
        } else {
            ToastUtils.showWarningToast(R.string.not_connected);
        }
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
        // Both setting-change states reload the stored settings through the presenter, so the
        // pickers follow the latest values.
        switch (event.getState()) {
            case OtherEvent.STATE_WATCH_SETTING_CHANGE:
            case OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void showNoDisturbing(NoDisturbingBean bean) {
        // A null result leaves both the screen and the current bean untouched.
        if (bean == null) {
            return;
        }

        noDisturbingBean = bean;

        // Zero-padded to match the option strings; for example hours 7 and minutes 5 give "07:05".
        // A time not in the list leaves that picker where it was.
        String start = String.format(Locale.ENGLISH, "%02d:%02d", bean.getStartHours(), bean.getStartMinutes());
        String end = String.format(Locale.ENGLISH, "%02d:%02d", bean.getEndHours(), bean.getEndMinutes());

        if (timeOptions.contains(start)) {
            binding.npStart.setValue(timeOptions.indexOf(start));
        }
        if (timeOptions.contains(end)) {
            binding.npEnd.setValue(timeOptions.indexOf(end));
        }

        binding.menuItem.setCheck(bean.isCheck());
    }

    private void onCheckClick(View view) {
        // Only the on-screen switch is toggled; its state reaches the bean when the user saves.
        binding.menuItem.setCheck(!binding.menuItem.isCheck());
    }

    private void onTitleClick(View view) {
        saveSettings();
    }
}
