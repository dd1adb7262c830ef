/*
 * A history row with a title, a value and trailing text. The fields are filled from XML
 * attributes, and callers can later change the value and the trailing text by resource id or by
 * string.
 */
package com.rd.tengfei.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.bdnotification.R.styleable;

import app.binding.DataItemBinding;

/** 历史记录每一项 */
public class HistoryDataItem extends LinearLayout {

    public DataItemBinding binding;

    public HistoryDataItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }


    public final void initViews(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.layout_history_data_item, this);
        binding = DataItemBinding.bind(view);
        TypedArray a = context.obtainStyledAttributes(attrs, styleable.HistoryDataItem);
        if (a != null) {
            // Index 2 is the title, 0 the value and 1 the trailing text. A missing trailing text
            // is set to empty, which clears any text from the layout.
            if (a.hasValue(2)) {
                String title = a.getString(2);
                binding.titleText.setText(title);
            }
            if (a.hasValue(0)) {
                String dataText = a.getString(0);
                binding.dataText.setText(dataText);
            }
            if (a.hasValue(1)) {
                String dataEndText = a.getString(1);
                binding.dataEndText.setText(dataEndText);
            } else {
                binding.dataEndText.setText("");
            }
            a.recycle();
        }
    }

    /**
     * The int overloads treat the argument as a string resource id. To show a number, convert it
     * to a String first.
     */
    public void setDataText(int resId) {
        binding.dataText.setText(resId);
    }

    public void setDataTextEnd(int resId) {
        binding.dataEndText.setText(resId);
    }

    public void setDataText(String  text) {
        binding.dataText.setText(text);
    }

    public void setDataTextEnd(String  text) {
        binding.dataEndText.setText(text);
    }

}
