/*
 * Lets the user choose the active sport target (free running, distance, time or calories) and the
 * value for it, and stores the choice through SettingManager. initView reads the unit system,
 * which decides the distance label and which of the km or mile pickers opens. initData loads the
 * stored setting, fills the row hints, marks the active row and builds the pickers. Tapping a
 * target row opens its picker, preloaded by showPickerValue. Confirming in the picker runs one of
 * three handlers, each storing the value, making that target the active model, saving the setting
 * and refreshing the hint and the checkmark.
 */
package com.rd.tengfei.ui.sport;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.SportTargetBinding;
import app.cycle.ClockDisplayUtils;
import app.sport.NoopPresenter;
import app.sport2.TargetType;
import app.utils.StringUtils;
import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdmap.sport.beans.SportSettingBean;
import com.rd.tengfei.dialog.SingleValueDialog;
import com.rd.tengfei.dialog.TimePickerDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import ec.SportTargetView;
import toast.ToastUtils;
import settings.SettingManager;

import java.util.Locale;

public class SportTargetActivity extends BasePresenterActivity<NoopPresenter, SportTargetBinding> implements SportTargetView {

    public TimePickerDialog timePicker, kmPicker, milePicker;
    public SingleValueDialog caloriePicker;
    public UnitSystem unit;
    public SportSettingBean setting;

    /**
     * Shared by the km and mile pickers. It rebuilds the number by joining the two picker parts as
     * text. When the fraction part carries its dot, as the ".5" that showPickerValue passes in,
     * "5" + ".5" parses to 5.5.
     */
    public final TimePickerDialog.TwoPickerConfirmListener pickerListener = new TimePickerDialog.TwoPickerConfirmListener() {
        @Override
        public void onConfirm(String integer, String fraction) {
            float value = StringUtils.toFloat(integer + fraction);

            // A distance under 0.5 is refused with a toast ending in the current unit label, and
            // nothing is saved or changed.
            if (value < 0.5) {
                String toast = getResources().getString(R.string.please_select_right_distance);
                if (unit == UnitSystem.Metric) {
                    toast += getResources().getString(R.string.km_str);
                } else {
                    toast += getResources().getString(R.string.mi_str);
                }
                ToastUtils.show(toast);
                return;
            }

            // The target value is stored before the model is switched to distance, and both are
            // kept only once saveSportSetting writes the setting.
            setting.setTarget(TargetType.DistanceTarget, value);
            setting.setModel(TargetType.DistanceTarget);
            SettingManager.saveSportSetting(setting);

            String appendText = getResources().getString(R.string.km_str);
            if (unit == UnitSystem.Imperial) {
                appendText = getResources().getString(R.string.mi_str);
            }
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale, so a
            // confirmed 5.5 shows as "5.5" plus the unit.
            binding.distanceTarget.setHint(String.format(Locale.ENGLISH, "%.1f", value) + " " + appendText);
            updateSelectionViews(TargetType.DistanceTarget);
        }
    };

    /**
     * The time target is stored as total minutes: hours "1" and minutes "30" give 1 * 60 + 30 =
     * 90, which showPickerValue splits back into 1 and 30.
     */
    private void onTimeTargetChanged(String hours, String mins) {
        float h = StringUtils.toInt(hours);
        float m = StringUtils.toInt(mins);
        float value = h * 60 + m;

        setting.setTarget(TargetType.TimeTarget, value);
        setting.setModel(TargetType.TimeTarget);
        SettingManager.saveSportSetting(setting);

        binding.timeTarget.setHint(String.format(Locale.ENGLISH, "%.0f", value) + " " + getResources().getString(R.string.everyday_show_unit));
        updateSelectionViews(TargetType.TimeTarget);
    }

    /**
     * The confirmed text is stored as the calorie target and shown without decimals.
     */
    private void onCalorieTargetChanged(String value) {
        float calorie = StringUtils.toFloat(value);

        setting.setTarget(TargetType.CalorieTarget, calorie);
        setting.setModel(TargetType.CalorieTarget);
        SettingManager.saveSportSetting(setting);

        binding.calorieTarget.setHint(String.format(Locale.ENGLISH, "%.0f", calorie) + " " + getResources().getString(R.string.realtime_calorie_no));
        updateSelectionViews(TargetType.CalorieTarget);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Free running has no value, so it switches the model and saves at once. The other rows
        // only open a picker, and the model changes only if that picker is confirmed.
        switch (v.getId()) {
            case R.id.free_running: {
                setting.setModel(TargetType.FreeRunning);
                SettingManager.saveSportSetting(setting);
                updateSelectionViews(setting.getModel());
            }
            break;
            case R.id.distance_target: {
                showPickerValue(TargetType.DistanceTarget);
            }
            break;
            case R.id.time_target:
                showPickerValue(TargetType.TimeTarget);
                break;
            case R.id.calorie_target:
                showPickerValue(TargetType.CalorieTarget);
                break;
        }
    }

    @Override
    public View getLayoutView() {
        return this.binding.getRoot();
    }

    @Override
    public void initData() {
        // The setting must be loaded before the hints, the selection marks or a later picker
        // preload read from it.
        setting = SettingManager.getSportSetting();
        refreshHints();
        updateSelectionViews(setting.getModel());
        initPickers();
    }

    @Override
    public SportTargetBinding createBinding() {
        return SportTargetBinding.inflate(LayoutInflater.from(this));
    }

    @SuppressLint("DefaultLocale")
    public final void initPickers() {
        // The km and mile pickers use the same integer and decimal lists and the same listener,
        // and differ only in their unit label. showPickerValue chooses between them by unit.
        kmPicker = new TimePickerDialog(this,
                "", "",
                getString(R.string.km_str),
                ClockDisplayUtils.getDistanceIntegerList(),
                ClockDisplayUtils.getDistanceDecimalList(), pickerListener);

        milePicker = new TimePickerDialog(this,
                "", "",
                getString(R.string.mi_str),
                ClockDisplayUtils.getDistanceIntegerList(),
                ClockDisplayUtils.getDistanceDecimalList(), pickerListener);

        timePicker = new TimePickerDialog(this,
                "", getString(R.string.hour),
                getString(R.string.minute),
                ClockDisplayUtils.getHourList(),
                ClockDisplayUtils.getMinuteList(), this::onTimeTargetChanged);

        caloriePicker = new SingleValueDialog(this, ClockDisplayUtils.getCalorieList(),
                "", getResources().getString(R.string.realtime_calorie_no), this::onCalorieTargetChanged);
    }

    /**
     * 显示提示
     */
    public final void refreshHints() {
        // The stored distance is shown as it is, with one decimal. Only the label, km or mi,
        // follows the unit system.
        float distance = setting.getTarget(TargetType.DistanceTarget);
        String distanceHint = String.format(Locale.ENGLISH, "%.1f", distance) + " " + getResources().getString(R.string.km_str);
        if (unit != UnitSystem.Metric) {
            distanceHint = String.format(Locale.ENGLISH, "%.1f", distance) + " " + getResources().getString(R.string.mi_str);
        }
        binding.distanceTarget.setHint(distanceHint);

        float time = setting.getTarget(TargetType.TimeTarget);

        binding.timeTarget.setHint(String.format(Locale.ENGLISH, "%.0f", time) + " " + getResources().getString(R.string.everyday_show_unit));

        float calorie = setting.getTarget(TargetType.CalorieTarget);
        binding.calorieTarget.setHint(String.format(Locale.ENGLISH, "%.0f", calorie) + " " + getResources().getString(R.string.realtime_calorie_no));
    }

    @SuppressLint("DefaultLocale")
    public final void initToolbar() {
        binding.titleBar.initTitle(this, R.string.sport_moving_target, true);
    }

    @SuppressLint("DefaultLocale")
    public final void updateSelectionViews(TargetType model) {
        // All four end icons are hidden first, so at most one row shows as selected. A model other
        // than these four leaves every icon hidden.
        binding.freeRunning.getImageViewEnd().setVisibility(View.INVISIBLE);
        binding.distanceTarget.getImageViewEnd().setVisibility(View.INVISIBLE);
        binding.timeTarget.getImageViewEnd().setVisibility(View.INVISIBLE);
        binding.calorieTarget.getImageViewEnd().setVisibility(View.INVISIBLE);

        switch (model) {
            case CalorieTarget:
                binding.calorieTarget.getImageViewEnd().setVisibility(View.VISIBLE);

                break;
            case TimeTarget:
                binding.timeTarget.getImageViewEnd().setVisibility(View.VISIBLE);
                break;
            case DistanceTarget:
                binding.distanceTarget.getImageViewEnd().setVisibility(View.VISIBLE);
                break;

            case FreeRunning:
                binding.freeRunning.getImageViewEnd().setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public NoopPresenter createPresenter() {
        return new NoopPresenter(this);
    }

    public final void showPickerValue(TargetType model) {
        // Preloads the matching picker with the stored target so that it opens at the current
        // value.
        float value = setting.getTarget(model);
        String integer = "", fraction = "";

        switch (model) {
            case DistanceTarget:
                // A value of 5.0 formats to "5.0" and splits into "5" and ".0". The fraction keeps
                // its dot, so the confirm listener can join the two parts back into a number.
                String str = String.format(Locale.ENGLISH, "%.1f", value);
                if (str.contains(".")) {
                    integer = str.substring(0, str.indexOf("."));
                    fraction = str.substring(str.indexOf("."));
                }
                if (unit == UnitSystem.Metric) {
                    kmPicker.setValue(integer, fraction);
                } else {
                    milePicker.setValue(integer, fraction);
                }
                break;
            case TimeTarget:
                // 90 minutes gives hours = floor(90 / 60) = 1 and minutes = 90 % 60 = 30.
                int totalMinutes = (int) value;
                int hours = (int) Math.floor((float) totalMinutes / 60);
                int minutes = totalMinutes % 60;
                timePicker.setValue(hours + "", minutes + "");
                break;
            case CalorieTarget:
                caloriePicker.setValue(String.format(Locale.ENGLISH, "%.0f", value));
                break;
        }
    }

    @Override
    public void initView() {
        // 读取单位
        unit = getAppConfig().getUnitSystem();
        // The unit is set here before any distance hint or picker choice reads it.
        initToolbar();
    }
}
