package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;

import app.binding.PeriodStatusBinding;

/**
 * Head of the cycle calendar: the month shown, a line about the current cycle phase and the
 * colour legend (layout_period_status).
 */
public class FemaleHealthCalendarView extends LinearLayout {

    public final PeriodStatusBinding binding;

    public FemaleHealthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = PeriodStatusBinding.bind(inflate(context, R.layout.layout_period_status, this));
    }

    /** month: "1".."12" (or "01".."12"). */
    public void setCurrentMonth(String month) {
        binding.tvMonthValue.setText(month);
    }

    public void setState(String state) {
        binding.tvState.setText(state);
    }
}
