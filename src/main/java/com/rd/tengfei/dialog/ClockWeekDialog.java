/*
 * Lets the user choose days of the week as a bit mask. showWithDays shows the dialog and then
 * ticks each day's check box from the given mask. Tapping a day's row flips its box. Confirm
 * builds a mask from the boxes, stores it in weekMask, passes it to the listener and dismisses.
 * showWithDays is the entry point; a plain show leaves the boxes as they were.
 */
package com.rd.tengfei.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;

import app.binding.DialogClockWeekBinding;

import app.utils.StringUtils;

import base.BaseDialog;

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

        binding.linSun.setOnClickListener(this);
        binding.linMon.setOnClickListener(this);
        binding.linTues.setOnClickListener(this);
        binding.linWed.setOnClickListener(this);
        binding.linThur.setOnClickListener(this);
        binding.linFri.setOnClickListener(this);
        binding.linSat.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
    }

    public void setOnWeekSelectListener(WeekSelectListener weekSelectListener) {
        this.weekSelectListener = weekSelectListener;
    }

    public void showWithDays(int weekMask) {
        // show comes first because the first show runs onCreate, which creates binding; setting
        // the boxes before it would find binding null.
        super.show();
        this.weekMask = weekMask;

        // Day indexes here run from Monday as 0 to Sunday as 6, so Sunday's box reads index 6 even
        // though it is set first.
        binding.ckSun.setChecked(StringUtils.isDaySelected(weekMask, 6));
        binding.ckMon.setChecked(StringUtils.isDaySelected(weekMask, 0));
        binding.ckTues.setChecked(StringUtils.isDaySelected(weekMask, 1));
        binding.ckWed.setChecked(StringUtils.isDaySelected(weekMask, 2));
        binding.ckThur.setChecked(StringUtils.isDaySelected(weekMask, 3));
        binding.ckFri.setChecked(StringUtils.isDaySelected(weekMask, 4));
        binding.ckSat.setChecked(StringUtils.isDaySelected(weekMask, 5));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lin_sun) {
            // A row tap only flips its box; nothing leaves the dialog until confirm.
            binding.ckSun.setChecked(!binding.ckSun.isChecked());
        } else if (id == R.id.lin_mon) {
            binding.ckMon.setChecked(!binding.ckMon.isChecked());
        } else if (id == R.id.lin_tues) {
            binding.ckTues.setChecked(!binding.ckTues.isChecked());
        } else if (id == R.id.lin_wed) {
            binding.ckWed.setChecked(!binding.ckWed.isChecked());
        } else if (id == R.id.lin_thur) {
            binding.ckThur.setChecked(!binding.ckThur.isChecked());
        } else if (id == R.id.lin_fri) {
            binding.ckFri.setChecked(!binding.ckFri.isChecked());
        } else if (id == R.id.lin_sat) {
            binding.ckSat.setChecked(!binding.ckSat.isChecked());
        } else if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // Without a listener, confirm just closes and weekMask keeps the value given to
            // showWithDays.
            if (weekSelectListener != null) {
                // Days are passed Monday first through Sunday, the same 0 to 6 order read in
                // showWithDays; the eighth argument is always false here.
                weekMask = StringUtils.buildWeekMask(
                        binding.ckMon.isChecked(),
                        binding.ckTues.isChecked(),
                        binding.ckWed.isChecked(),
                        binding.ckThur.isChecked(),
                        binding.ckFri.isChecked(),
                        binding.ckSat.isChecked(),
                        binding.ckSun.isChecked(),
                        false
                );
                weekSelectListener.onWeekSelected(weekMask);
            }
            dismiss();
        }
    }
}
