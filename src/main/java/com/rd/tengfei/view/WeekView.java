/*
 * Inflates the week-days layout into this LinearLayout and binds it while the view is constructed;
 * the binding is not kept in a field, and the view holds no state of its own.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;

import app.binding.WeekDaysBinding;

public class WeekView extends LinearLayout {

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        WeekDaysBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_week, this));
    }

}
