package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch at the end of a MenuItem row. It takes no taps of its own, so a tap on it
 * reaches the row, whose handler flips it; a click listener set on it makes it tappable again.
 */
public class MenuSwitch extends SwitchCompat {

    public MenuSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
        setFocusable(false);
    }
}
