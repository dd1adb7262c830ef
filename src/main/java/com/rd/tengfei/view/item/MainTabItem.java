/*
 * One tab of the bottom navigation bar, made of a checkable icon and a label. The constructor
 * inflates the layout. initView reads the checked state, icon and label from MainTab XML
 * attributes, and setCk keeps the checkbox and label selection in step.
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

import app.binding.CheckItemBinding;

/**
 * description:底部导航条view
 **/
public class MainTabItem extends LinearLayout
{
    public CheckItemBinding binding;

    public MainTabItem(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
        initView(context, attrs);
    }


    @SuppressLint({"Recycle", "CustomViewStyleable"})
    public final void initView(Context context, AttributeSet attrs)
    {
        View view = View.inflate(context, R.layout.item_main_tab, this);
        binding = CheckItemBinding.bind(view);

        // The attribute indices are positions in R.styleable.MainTab and must match the order of
        // that array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.MainTab);
        // Without an icon attribute, the tab falls back to the home tab drawable.
        int image = typedArray.getResourceId(1, R.drawable.main_tab_home);
        String text = typedArray.getString(2);
        binding.tv.setText(text);
        binding.checkBox.setBackgroundResource(image);
        // The checked state defaults to false, so a tab starts unselected unless the XML says
        // otherwise.
        boolean checked = typedArray.getBoolean(0, false);
        setCk(checked);
        // Recycled only after all three attributes have been read. The TypedArray must not be used
        // after this.
        typedArray.recycle();
    }

    public void setCk(boolean ck)
    {
        // Setting both together keeps the icon and the label's selected styling the same.
        binding.checkBox.setChecked(ck);
        binding.tv.setSelected(ck);
    }

}
