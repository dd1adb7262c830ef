package com.rd.tengfei.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.kingstar.fit.R;

import java.util.Calendar;
import java.util.Date;

import app.binding.CardItemBinding;
import app.utils.DateUtils;

/**
 * A setting row (name and date) whose date is picked in the system date dialog.
 */
public class DateSelectView extends ConstraintLayout {

    public interface OnDateChangeListener {
        void onDateChanged(Date date);
    }

    public CardItemBinding binding;
    public Date date = new Date();
    public OnDateChangeListener listener;

    public DateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CardItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_data_select, this));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.DataSelectView);
        String name = typedArray.getString(1);
        if (!TextUtils.isEmpty(name)) {
            binding.name.setText(name);
        }
        typedArray.recycle();
        setOnClickListener(this::showPicker);
    }

    private void showPicker(View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        new DatePickerDialog(getContext(), (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            setDate(picked.getTime());
            if (listener != null) {
                listener.onDateChanged(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void setDate(Date date) {
        this.date = date;
        binding.value.setText(DateUtils.formatDate(date));
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.listener = listener;
    }
}
