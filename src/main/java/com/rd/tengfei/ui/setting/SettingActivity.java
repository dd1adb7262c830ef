/*
 * Settings hub. It shows and changes the distance unit system and the temperature unit, shows the
 * app language, and opens the account, background-guide, permission and language screens. Units
 * are read from the app config into two fields, offered through two SingleValueDialogs and saved
 * through the presenter; the hint and app config change only when the presenter reports success. A
 * STATE_UNIT event reloads both units from the app config, and the account row is shown on each
 * resume only while the user is logged in.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.tengfei.dialog.SingleValueDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.useraccount.AccountSecurityActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

import settingcontract.SettingView;

import app.binding.SettingBinding;

import locale.LocaleWrapper;

import app.cycle.ClockDisplayUtils;

import app.notification.PrefsManager;

import ble.gatt.GattUuids;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import settingpresenter.SettingPresenter;

import toast.ToastUtils;

public class SettingActivity extends BasePresenterActivity<SettingPresenter, SettingBinding> implements SettingView {

    /**
     * Both unit fields are sent together on every save, so each must hold its current value.
     * onClick reloads them from the app config before opening a dialog.
     */
    public UnitSystem unitSystem;
    public UnitSystem temperatureUnit;
    public SingleValueDialog unitDialog;
    public SingleValueDialog temperatureDialog;

    private void onUnitSelected(String text) {
        // The picked text is mapped back to an enum by comparing it with string resources. Text
        // that matches neither option leaves the field unchanged, and both units are then saved.
        parseUnitSystem(text);
        if (presenter.saveUnits(this.unitSystem, this.temperatureUnit)) {
            binding.unit.setHint(text);
            // The app config changes only after the presenter reports success. On failure, the
            // hint and the config keep their previous values.
            getAppConfig().setUnitSystem(this.unitSystem);
            ToastUtils.showWarningToast(R.string.save_success);
        } else {
            ToastUtils.showInfoToast(R.string.not_connected);
        }
    }

    private void onTemperatureSelected(String text) {
        parseTemperatureUnit(text);
        if (presenter.saveUnits(this.unitSystem, this.temperatureUnit)) {
            binding.temp.setHint(text);
            getAppConfig().setTemperatureUnit(this.temperatureUnit);
            ToastUtils.showWarningToast(R.string.save_success);
        } else {
            ToastUtils.showInfoToast(R.string.not_connected);
        }
    }

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    /**
     * Maps the stored language tag to a display name. LocaleWrapper indices below 2 mean follow
     * system, and an index i of 2 or more reads multi_lang[i - 2], so index 4 gives multi_lang[2].
     * Negative indices also fall back to follow system.
     */
    public final String getLanguageName() {
        String langTag = PrefsManager.getInstance().getAppLang();
        int langIdx = LocaleWrapper.INSTANCE.indexOfLanguage(langTag);
        if (langIdx < 2) {
            return getResources().getString(R.string.follow_system);
        }
        String[] lanArray = getResources().getStringArray(R.array.multi_lang);

        // Same as langIdx - 2 < length. With five entries, index 6 reads entry 4, while index 7
        // falls back to follow system.
        if ((langIdx - 2) <= (lanArray.length - 1)) {
            return lanArray[(langIdx - 2)];
        }

        return getResources().getString(R.string.follow_system);
    }


    @Override
    public SettingBinding createBinding() {
        return SettingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    public final void loadUnitSettings() {
        this.unitSystem = getAppConfig().getUnitSystem();
        this.temperatureUnit = getAppConfig().getTemperatureUnit();
        // Any value other than Metric shows the imperial label, and any value other than Celsius
        // shows Fahrenheit.
        if (this.unitSystem == UnitSystem.Metric) {
            binding.unit.setHint(getResources().getString(R.string.metric_units));
        } else {
            binding.unit.setHint(getResources().getString(R.string.imperial_units));
        }

        if (temperatureUnit == UnitSystem.Celsius) {
            binding.temp.setHint(getResources().getString(R.string.celsius));
        } else {
            binding.temp.setHint(getResources().getString(R.string.fahrenheit));
        }
    }

    public final void parseTemperatureUnit(String unit) {
        // Matching uses the current locale's strings, so the dialog lists from ClockDisplayUtils
        // must produce the same resource texts.
        if (unit.equals(getResources().getString(R.string.celsius))) {
            this.temperatureUnit = UnitSystem.Celsius;
        } else if (unit.equals(getResources().getString(R.string.fahrenheit))) {
            this.temperatureUnit = UnitSystem.Fahrenheit;
        }
    }

    public final void parseUnitSystem(String unit) {
        if (unit.equals(getResources().getString(R.string.metric_units))) {
            this.unitSystem = UnitSystem.Metric;
        } else if (unit.equals(getResources().getString(R.string.imperial_units))) {
            this.unitSystem = UnitSystem.Imperial;
        }
    }

    @Override
    public ChangesDeviceEvent getDeviceEvent() {
        return getApp().getChangesDeviceEvent();
    }

    @Override
    public void initView() {
        EventUtils.register(this);
        binding.titleBarItem.setupTitleBar(this, R.string.goto_settings, true);
        loadUnitSettings();

        // Each dialog passes the chosen text to its handler above, which updates the matching
        // field and saves.
        unitDialog = new SingleValueDialog(this, ClockDisplayUtils.getUnitList(this), "", "", this::onUnitSelected);
        temperatureDialog = new SingleValueDialog(this, ClockDisplayUtils.getTemperatureList(this), "", "",this::onTemperatureSelected);



        // The language row appears only when GattUuids reports language setting enabled. Otherwise
        // it is removed from the layout with GONE.
        if (GattUuids.getInstance().isLanguageSettingEnabled()) { // 语言设置
            binding.lang.setHint(getLanguageName());
        } else {
            binding.lang.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so logging in or out on another screen shows up when the user
        // returns here.
        if (UserAccountUnity.isLoggedIn(this)) {
            binding.accountAndSecurity.setVisibility(View.VISIBLE);
        } else {
            binding.accountAndSecurity.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent mEvent) {
        // Only STATE_UNIT events reload the unit fields and hints from the app config.
        if (mEvent.getState() == OtherEvent.STATE_UNIT) {
            loadUnitSettings();
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Arrow-form switch cases do not fall through, and unknown ids are ignored. The unit rows
        // re-read the app config first, so each dialog opens on the saved value rather than an
        // unsaved pick.
        switch (v.getId()) {
            case R.id.mi_account_and_security -> {
                navigateTo(AccountSecurityActivity.class, Boolean.FALSE);
            }
            case R.id.mi_temp -> {
                this.temperatureUnit = getAppConfig().getTemperatureUnit();
                String temp = (this.temperatureUnit == UnitSystem.Celsius ? getResources().getString(R.string.celsius) : getResources().getString(R.string.fahrenheit));

                temperatureDialog.showWithValue(temp);
            }
            case R.id.mi_unit -> {
                this.unitSystem = getAppConfig().getUnitSystem();
                String unit =  (this.unitSystem == UnitSystem.Metric ? getResources().getString(R.string.metric_units):getResources().getString(R.string.imperial_units));
                unitDialog.showWithValue(unit);
            }
            case R.id.mi_back_guider ->
                    navigateTo(BackgroundGuiderActivity.class, Boolean.FALSE);
            case R.id.mi_permissions_setting ->
                    navigateTo(PermissionsSettingActivity.class, Boolean.FALSE);
            case R.id.mi_lang ->
                    navigateTo(LangSettingActivity.class, Boolean.FALSE);
            default -> {
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }


}
