package com.rd.tengfei.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;

import app.binding.DialogClockWeekBinding;

import app.utils.StringUtils;

import base.BaseDialog;

/**
 * Weekday picker that returns the chosen days as a bit mask built by StringUtils.
 */
public class ClockWeekDialog extends BaseDialog implements View.OnClickListener {

    public DialogClockWeekBinding binding;
    public int weekMask;
    public WeekSelectListener weekSelectListener;
    public Context context;

    public ClockWeekDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogClockWeekBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        binding.sundayLayout.setOnClickListener(this);
        binding.mondayLayout.setOnClickListener(this);
        binding.tuesdayLayout.setOnClickListener(this);
        binding.wednesdayLayout.setOnClickListener(this);
        binding.thursdayLayout.setOnClickListener(this);
        binding.fridayLayout.setOnClickListener(this);
        binding.saturdayLayout.setOnClickListener(this);
        binding.cancelText.setOnClickListener(this);
        binding.confirmText.setOnClickListener(this);
    }

    public void setOnWeekSelectListener(WeekSelectListener weekSelectListener) {
        this.weekSelectListener = weekSelectListener;
    }

    public void showWithDays(int weekMask) {
        // Must come first. binding is created in onCreate, which runs on the first show, so
        // touching the check boxes earlier would throw a NullPointerException.
        super.show();
        this.weekMask = weekMask;

        // Day indexes run Monday 0 through Sunday 6, the same order as the buildWeekMask
        // arguments.
        binding.sundayCheck.setChecked(StringUtils.isDaySelected(weekMask, 6));
        binding.mondayCheck.setChecked(StringUtils.isDaySelected(weekMask, 0));
        binding.tuesdayCheck.setChecked(StringUtils.isDaySelected(weekMask, 1));
        binding.wednesdayCheck.setChecked(StringUtils.isDaySelected(weekMask, 2));
        binding.thursdayCheck.setChecked(StringUtils.isDaySelected(weekMask, 3));
        binding.fridayCheck.setChecked(StringUtils.isDaySelected(weekMask, 4));
        binding.saturdayCheck.setChecked(StringUtils.isDaySelected(weekMask, 5));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lin_sun) {
            binding.sundayCheck.setChecked(!binding.sundayCheck.isChecked());
        } else if (id == R.id.lin_mon) {
            binding.mondayCheck.setChecked(!binding.mondayCheck.isChecked());
        } else if (id == R.id.lin_tues) {
            binding.tuesdayCheck.setChecked(!binding.tuesdayCheck.isChecked());
        } else if (id == R.id.lin_wed) {
            binding.wednesdayCheck.setChecked(!binding.wednesdayCheck.isChecked());
        } else if (id == R.id.lin_thur) {
            binding.thursdayCheck.setChecked(!binding.thursdayCheck.isChecked());
        } else if (id == R.id.lin_fri) {
            binding.fridayCheck.setChecked(!binding.fridayCheck.isChecked());
        } else if (id == R.id.lin_sat) {
            binding.saturdayCheck.setChecked(!binding.saturdayCheck.isChecked());
        } else if (id == R.id.tv_cancel) {
            // Cancel discards the toggles. The next showWithDays resets the boxes from the mask
            // passed in.
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // The mask is rebuilt only when a listener is set. Otherwise the weekMask field keeps
            // the value from showWithDays.
            if (weekSelectListener != null) {
                weekMask = StringUtils.buildWeekMask(
                        binding.mondayCheck.isChecked(),
                        binding.tuesdayCheck.isChecked(),
                        binding.wednesdayCheck.isChecked(),
                        binding.thursdayCheck.isChecked(),
                        binding.fridayCheck.isChecked(),
                        binding.saturdayCheck.isChecked(),
                        binding.sundayCheck.isChecked(),
                        false
                );
                weekSelectListener.onWeekSelected(weekMask);
            }
            dismiss();
        }
    }
}
