/*
 * A labelled value row for the sport-detail screen: a title, a value and a unit. initView reads
 * the SportStopDataItem XML attributes and passes them to applyAttributes, which shows each part
 * only if its attribute is present and then sets the row's visibility. setText and setTextEnd
 * change the value and unit afterwards.
 */
package com.rd.tengfei.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.bdnotification.R.styleable;

import app.binding.TitleTextBinding;

public class SportStopDataItem extends LinearLayout
{
    public SportStopDataItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    public TitleTextBinding binding;

    public final void initView(Context context, AttributeSet attrs)
    {
        View view = View.inflate(context, R.layout.layout_sport_detail_data_item, this);
        binding = TitleTextBinding.bind(view);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.SportStopDataItem);
        applyAttributes(typedArray);
        // applyAttributes has finished reading by now, so recycling here is in the right order.
        typedArray.recycle();
    }

    public final void applyAttributes(TypedArray typedArray)
    {
        // Starts false, is set to true only when the title is missing, and is cleared again if a
        // value or a unit is present. It ends true only when all three are missing.
        boolean isTextGone = false;
        // 读取标题
        if (typedArray.hasValue(4))
        {
            binding.title.setVisibility(VISIBLE);
            String title = typedArray.getString(4);
            binding.title.setText(title);
        } else
        {
            binding.title.setVisibility(GONE);
            isTextGone = true;
        }

        // 读取文本
        if (typedArray.hasValue(0))
        {
            binding.text.setVisibility(VISIBLE);
            String text = typedArray.getString(0);
            binding.text.setText(text);
            // A value alone is enough to keep the row visible even without a title.
            isTextGone = false;
        } else
        {
            binding.text.setVisibility(GONE);
        }

        // 读取单位
        if (typedArray.hasValue(1))
        {
            binding.textEnd.setVisibility(VISIBLE);
            String textEnd = typedArray.getString(1);
            binding.textEnd.setText(textEnd);
            isTextGone = false;
        } else
        {
            binding.textEnd.setVisibility(GONE);
        }

        // 文本大小设置
        if (typedArray.hasValue(3))
        {
            // getDimension returns pixels, so the size is applied as COMPLEX_UNIT_PX. Otherwise it
            // would be scaled a second time as sp.
            float textSize = typedArray.getDimension(3, 24);
            binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // 单位大小设置
        if (typedArray.hasValue(2))
        {
            float textSize = typedArray.getDimension(2, 24);
            binding.textEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // 标题、文本和单位都没有时隐藏整个item
        if (isTextGone)
        {
            // For example, a row with no title, value or unit attributes collapses. A row with
            // only a unit stays visible.
            binding.getRoot().setVisibility(GONE);
        } else
        {
            binding.getRoot().setVisibility(VISIBLE);
        }
    }

    public void setText(String text)
    {
        binding.text.setText(text);
    }

    public void setTextEnd(int text)
    {
        // This takes a string resource id, not literal text.
        binding.textEnd.setText(text);
    }
}
