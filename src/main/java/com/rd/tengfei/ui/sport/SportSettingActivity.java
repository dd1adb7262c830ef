/*
 * Lets the user view and change workout preferences: vibration, keep-screen-on, auto-pause,
 * countdown seconds, map type and a movement target. All values live in one SportSettingBean held
 * in sportSetting, read from SettingManager. Each toggle flips a field, refreshes its row and
 * saves the whole bean at once, and the countdown and map dialogs do the same from their
 * callbacks. initData fills every row from the stored bean and runs again in onResume, so a target
 * changed in SportTargetActivity shows on return. Map types round-trip as localized text:
 * getMapSettingText turns the enum into text and parseMapSetting turns the picked text back.
 */
package com.rd.tengfei.ui.sport;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdmap.sport.beans.SportSettingBean;
import com.rd.tengfei.dialog.SingleValueDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.ActivitySportSettingBinding;

import app.cycle.ClockDisplayUtils;

import app.utils.StringUtils;

import ec.ReserveView;

import app.sport.ReservePresenter;

import app.sport2.MapType;

import settings.SettingManager;

import java.util.Locale;

public class SportSettingActivity extends BasePresenterActivity<ReservePresenter, ActivitySportSettingBinding> implements
        ReserveView {
    /**
     * Shared by click handlers and dialog callbacks, and replaced with a fresh copy from storage
     * on every initData call, so each change must be saved before the next resume.
     */
    public SportSettingBean sportSetting;
    public SingleValueDialog zeroCountDialog;
    public SingleValueDialog mapDialog;

    @Override
    public View getLayoutView() {
        return binding.getRootView();
    }

    @Override
    public ReservePresenter createPresenter() {
        return new ReservePresenter(this);
    }

    @Override
    public void initData() {
        sportSetting = SettingManager.getSportSetting();
        binding.vibratorItem.setCheck(sportSetting.isVibrator());
        binding.screenAlwaysOnItem.setCheck(sportSetting.isScreenBright());
        binding.automaticPauseItem.setCheck(sportSetting.isAutoPause());
        // The seconds label is appended with no space, so a zeroCount of 5 shows as "5" followed
        // directly by the second string.
        binding.countdownSettingsItem.setHint(sportSetting.getZeroCount() + getResources().getString(R.string.second));
        binding.mapSettingsItem.setHint(getMapSettingText());
        binding.movingTargetItem.setHint(getTargetText());
    }

    /**
     * Yields an empty string for any MapType other than the two handled cases; the same text is
     * the map row hint and the preselected value of mapDialog.
     */
    public final String getMapSettingText() {
        MapType mapSetting = sportSetting.getMapSetting();
        String mapSettingText = "";
        switch (mapSetting) {
            case GeneralMap:
                mapSettingText = getResources().getString(R.string.general_map);
                break;
            case SatelliteMap:
                mapSettingText = getResources().getString(R.string.satellite_map);
                break;
        }
        return mapSettingText;
    }


    @SuppressLint("DefaultLocale")
    public final String getTargetText() {
        // The target is read once for the current model and then formatted according to that
        // model.
        float target = sportSetting.getTarget(sportSetting.getModel());
        String targetText = "";
        switch (sportSetting.getModel()) {
            case FreeRunning:
                targetText = getResources().getString(R.string.free_running);
                break;
            case DistanceTarget:
                if (getAppConfig().getUnitSystem() == UnitSystem.Metric) {
                    // Locale.ENGLISH keeps a dot as the decimal mark whatever the device locale,
                    // so a target of 3 shows as "3.0"; only the unit label depends on the unit
                    // system, and the number is shown as stored.
                    targetText = String.format(Locale.ENGLISH, "%.1f", target) + " " + getResources().getString(R.string.km_str);
                } else {
                    targetText = String.format(Locale.ENGLISH, "%.1f", target) + " " + getResources().getString(R.string.mi_str);
                }
                break;
            case TimeTarget:
                // Time and calorie targets drop decimals with "%.0f", so 30 shows as "30".
                targetText = String.format(Locale.ENGLISH, "%.0f", target) + " " + getResources().getString(R.string.everyday_show_unit);
                break;
            case CalorieTarget:
                targetText = String.format(Locale.ENGLISH, "%.0f", target) + " " + getResources().getString(R.string.realtime_calorie_no);
                break;
        }
        return targetText;
    }

    @Override
    public ActivitySportSettingBinding createBinding() {
        return ActivitySportSettingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initView() {
        initTitleBar();
        // onClick shows these dialogs, so they must exist before any row can be tapped.
        initDialogs();
    }

    public final void initDialogs() {

        //init countdown dialog
        zeroCountDialog = new SingleValueDialog(this, ClockDisplayUtils.getZeroCountOptions(), "", getResources().getString(R.string.second),
                value -> {
                    // The picked option arrives as text and is parsed into an int. The hint is
                    // then rebuilt from the bean rather than from the raw text, so the row shows
                    // what was stored.
                    sportSetting.setZeroCount(StringUtils.parseInt(value));
                    SettingManager.saveSportSetting(sportSetting);
                    binding.countdownSettingsItem.setHint(sportSetting.getZeroCount() + getResources().getString(R.string.second));
                });
        //init MapDialog
        mapDialog = new SingleValueDialog(this, ClockDisplayUtils.getMapOptions(this), "", "",
                value -> {
                    // The picked label is mapped back to a MapType before saving; a label that
                    // matches neither map string is stored as GeneralMap.
                    sportSetting.setMapSetting(parseMapSetting(value));
                    SettingManager.saveSportSetting(sportSetting);
                    binding.mapSettingsItem.setHint(getMapSettingText());
                });
    }

    public final void initTitleBar() {
        binding.titleBar.init(this, R.string.motion_setting, true);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vibrator_setting:
                // Each toggle inverts the stored flag, mirrors it on the switch and saves the bean
                // straight away.
                sportSetting.setVibrator(!sportSetting.isVibrator());
                binding.vibratorItem.setCheck(sportSetting.isVibrator());
                SettingManager.saveSportSetting(sportSetting);
                break;
            case R.id.sport_screen_always_on:
                sportSetting.setScreenBright(!sportSetting.isScreenBright());
                binding.screenAlwaysOnItem.setCheck(sportSetting.isScreenBright());
                SettingManager.saveSportSetting(sportSetting);
                break;
            case R.id.sport_automatic_pause:
                sportSetting.setAutoPause(!sportSetting.isAutoPause());
                binding.automaticPauseItem.setCheck(sportSetting.isAutoPause());
                SettingManager.saveSportSetting(sportSetting);
                break;
            case R.id.sport_countdown_settings:
                // The current countdown is passed as text so the dialog can preselect it.
                zeroCountDialog.show(String.valueOf(sportSetting.getZeroCount()));
                break;
            case R.id.sport_map_settings:
                mapDialog.show(getMapSettingText());
                break;
            case R.id.sport_moving_target:
                // The target is edited on another screen; the hint is refreshed when onResume
                // calls initData on return.
                navigateTo(SportTargetActivity.class, false);
                break;
        }
    }

    /**
     * Defaults to GeneralMap, and only an exact match with the satellite_map text gives
     * SatelliteMap. value must be non-null because equals is called on it.
     */
    public final MapType parseMapSetting(String value) {
        MapType mapType = MapType.GeneralMap;
        if (!value.equals(getResources().getString(R.string.general_map))) {
            if (value.equals(getResources().getString(R.string.satellite_map))) {
                mapType = MapType.SatelliteMap;
            }
        }
        return mapType;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rereads the bean from storage so changes made elsewhere, such as the target, reach the
        // rows.
        initData();
    }
}
