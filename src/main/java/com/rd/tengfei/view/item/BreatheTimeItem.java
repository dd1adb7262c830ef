/*
 * A row that shows a title and a time as zero-padded "HH:MM". The values come from XML attributes
 * when it is built or from setTime later, and both paths end in refreshText.
 */
package com.rd.tengfei.view.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.bdnotification.R.styleable;

import app.binding.ArrowTimeTitleBinding;

import app.utils.StringUtils;

import java.util.Locale;

public class BreatheTimeItem extends LinearLayout {
    public int hour = 0;
    public int minute = 0;
    public ArrowTimeTitleBinding binding;

    public BreatheTimeItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.layout_breathe_card_item, this);
        binding = ArrowTimeTitleBinding.bind(view);
        TypedArray a = context.obtainStyledAttributes(attrs, styleable.BreatheTimeItem);
        // Attribute index 2 is the title, 0 the hour and 1 the minute. Missing values keep their
        // default of 0.
        if (a.hasValue(2)) {
            binding.title.setText(a.getString(2));
        }
        if (a.hasValue(0)) {
            hour = a.getInteger(0, 0);
        }
        if (a.hasValue(1)) {
            minute = a.getInteger(1, 0);
        }
        a.recycle();
        refreshText();
    }

    public void setTime(String hour, String minute) {
        // No range check is made, so "25" shows as 25 and an hour of 25 is displayed as is.
        this.hour = StringUtils.toInt(hour);
        this.minute = StringUtils.toInt(minute);
        refreshText();
    }

    @SuppressLint("SetTextI18n")
    public final void refreshText() {
        binding.time.setText(getHour() + ":" + getMinute());
    }


    public String getHour() {
        // %02d pads to two digits, so 7 becomes "07". Values of 100 or more print in full.
        return String.format(Locale.ENGLISH, "%02d", hour);
    }

    public String getMinute() {
        return String.format(Locale.ENGLISH, "%02d", minute);
    }
}
