package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text without the font's extra top and bottom padding, so small calendar cells fit the digits.
 */
public class NoSpaceTextView extends AppCompatTextView {

    public NoSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}
