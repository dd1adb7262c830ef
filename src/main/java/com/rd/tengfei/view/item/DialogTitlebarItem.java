/*
 * Inflates a dialog title bar. setupTitle sets its title text and attaches separate click
 * listeners to the left and right controls.
 */
package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;

import app.binding.TitleBarBinding;

/** 各种动态弹框带上返回和确定控件 */
public class DialogTitlebarItem extends LinearLayout {
    public TitleBarBinding binding;

    public DialogTitlebarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.item_dialog_titlebar, this);
        binding = TitleBarBinding.bind(view);
    }

    /**
     * Call this after construction. Each call replaces the listeners set earlier.
     */
    public void setupTitle(String titleName, OnClickListener left, OnClickListener right) {
        binding.titleName.setText(titleName);
        binding.titleLeft.setOnClickListener(left);
        binding.titleRight.setOnClickListener(right);
    }
}
