/*
 * Edits a drinking reminder, covering its on/off state, start and end time, repeat interval and
 * week days, and sends it to the presenter. initView registers for events and calls init, which
 * fills the three pickers from ClockDisplayUtils option lists and then asks the presenter to load.
 * The presenter answers through showDrinking, which picks picker positions by finding formatted
 * strings in those lists. saveDrinking goes the other way, turning picker positions back into
 * numbers on the shared drinkingBean. A watch-setting change event reloads the screen.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.DrinkingBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.dialog.ClockWeekDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.DrinkingBinding;

import app.cycle.ClockDisplayUtils;

import app.utils.StringUtils;

import contract.DrinkingView;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import control.DrinkingPresenter;

public class DrinkingActivity extends BasePresenterActivity<DrinkingPresenter, DrinkingBinding> implements DrinkingView {

    public ClockWeekDialog clockWeekDialog;
    /**
     * Starts as an empty bean so the week dialog listener and saveDrinking have something to write
     * into until showDrinking replaces it with the loaded one.
     */
    public DrinkingBean drinkingBean = new DrinkingBean();
    /**
     * A picker's value is an index into this list, so the list must stay unchanged between
     * setDisplayedValues in init and the getValue reads in saveDrinking.
     */
    public List<String> startEndTimeOptions = new ArrayList<>();
    public List<String> intervalOptions = new ArrayList<>();

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initData() {
        presenter.loadDrinking();
    }

    @Override
    public void showDrinking(DrinkingBean drinkingBean) {
        // A null result leaves both the screen and the current bean as they are.
        if (drinkingBean == null) return;
        this.drinkingBean = drinkingBean;
        binding.miMenuItem.setCheck(drinkingBean.isCheck());
        // Times are zero-padded to match the option strings, e.g. 8 hours 5 minutes gives "08:05".
        // A time with no matching option leaves that picker where it was.
        String startTimeStr = String.format(Locale.ENGLISH, "%02d:%02d", drinkingBean.getStartHours(), drinkingBean.getStartMinutes());
        String endTimeStr = String.format(Locale.ENGLISH, "%02d:%02d", drinkingBean.getEndHours(), drinkingBean.getEndMinutes());
        if (startEndTimeOptions.contains(startTimeStr)) {
            binding.npStart.setValue(startEndTimeOptions.indexOf(startTimeStr));
        }
        if (startEndTimeOptions.contains(endTimeStr)) {
            binding.npEnd.setValue(startEndTimeOptions.indexOf(endTimeStr));
        }
        // The interval is matched as its plain decimal text, e.g. 60 becomes "60", with no
        // padding.
        String interval = String.valueOf(drinkingBean.getTimeInterval());
        if (intervalOptions.contains(interval)) {
            binding.npTime.setValue(intervalOptions.indexOf(interval));
        }
        binding.miWeeks.setHint(ClockDisplayUtils.formatWeeks(DrinkingActivity.this, drinkingBean.getWeeks()));
    }

    @Override
    public DrinkingBinding createBinding() {
        return DrinkingBinding.inflate(LayoutInflater.from(this));
    }

    public final void saveDrinking() {
        drinkingBean.setCheck(binding.miMenuItem.isChecked());
        // getValue stays between 0 and size - 1 because init sets that range, so get cannot run
        // past the list.
        String startTime = startEndTimeOptions.get(binding.npStart.getValue());
        String endTime = startEndTimeOptions.get(binding.npEnd.getValue());
        String interval = intervalOptions.get(binding.npTime.getValue());
        // An option without a colon leaves the stored start time untouched. "08:05" splits into
        // "08" and "05", which parse to 8 and 5.
        if (startTime.contains(":")) {
            drinkingBean.setStartHours(StringUtils.parseInt(startTime.split(":")[0]));
            drinkingBean.setStartMinutes(StringUtils.parseInt(startTime.split(":")[1]));
        }
        if (endTime.contains(":")) {
            drinkingBean.setEndHours(StringUtils.parseInt(endTime.split(":")[0]));
            drinkingBean.setEndMinutes(StringUtils.parseInt(endTime.split(":")[1]));
        }
        drinkingBean.setTimeInterval(StringUtils.parseInt(interval));

        // The presenter reports whether the save went through. On false the not-connected toast is
        // shown and the screen stays open with the edits kept.
        boolean success = presenter.saveDrinking(drinkingBean);
        if (success) {
            ToastUtils.showWarningToast(R.string.save_success);
            onBackPressed();
        } else ToastUtils.showWarningToast(R.string.not_connected);
    }

    @Override
    public DrinkingPresenter createPresenter() {
        return new DrinkingPresenter(this);
    }

    @Override
    public ChangesDeviceEvent getDeviceEvent() {
        return getApp().getDeviceEvent();
    }

    /**
     * The option lists and picker ranges are set before initData(), because showDrinking looks up
     * indexes in these lists.
     */
    public final void init() {
        // Tapping the row only flips its check mark. Nothing is sent until the title-bar save text
        // is tapped.
        binding.miMenuItem.setOnClickListener(v -> binding.miMenuItem.setCheck(!binding.miMenuItem.isChecked()));
        clockWeekDialog = new ClockWeekDialog(this);
        // Chosen week days go straight onto the bean and the hint is redrawn, but they are sent
        // only with the next save.
        clockWeekDialog.setOnWeekSelectListener(weeks -> {
            drinkingBean.setWeeks(weeks);
            binding.miWeeks.setHint(ClockDisplayUtils.formatWeeks(DrinkingActivity.this, drinkingBean.getWeeks()));
        });
        binding.miWeeks.setOnClickListener(v -> clockWeekDialog.showWithDays(drinkingBean.getWeeks()));

        binding.titleBarItem.setRightText(R.string.button_save);
        binding.titleBarItem.setOnTitleTextClickListener(v -> saveDrinking());
        startEndTimeOptions = ClockDisplayUtils.getTimeOptions(true);
        String[] startEndTimeData = new String[startEndTimeOptions.size()];
        startEndTimeOptions.toArray(startEndTimeData);
        binding.npStart.setDisplayedValues(startEndTimeData);
        binding.npStart.setMaxValue(startEndTimeOptions.size() - 1);
        binding.npStart.setMinValue(0);
        binding.npEnd.setDisplayedValues(startEndTimeData);
        binding.npEnd.setMaxValue(startEndTimeOptions.size() - 1);
        binding.npEnd.setMinValue(0);
        intervalOptions = ClockDisplayUtils.getIntervalOptions();
        String[] intervalOptions = new String[this.intervalOptions.size()];
        this.intervalOptions.toArray(intervalOptions);
        binding.npTime.setDisplayedValues(intervalOptions);
        binding.npTime.setMaxValue(this.intervalOptions.size() - 1);
        binding.npTime.setMinValue(0);
        // initData runs last so loaded values land on pickers whose displayed values and ranges
        // are already set.
        initData();
    }

    @Override
    public void initView() {
        binding.titleBarItem.init(this, R.string.drink_notify, true);
        // Pairs with the unregister in onDestroy, so events stop reaching a destroyed screen.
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
        // Only these two setting-change states reload. Reloading replaces drinkingBean and the
        // picker positions, so unsaved edits are overwritten.
        if (event.getState() == OtherEvent.STATE_WATCH_SETTING_CHANGE || event.getState() == OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE) {
            initData();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
