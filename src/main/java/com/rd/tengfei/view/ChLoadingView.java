/*
 * Adds nothing to ProgressBar: its constructor only passes the layout attributes on.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Small spinning loading indicator.
 */
public class ChLoadingView extends ProgressBar {

    public ChLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
