/*
 * Shows one of four signal icons by level, and starts at level 0.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.rd.kingstar.fit.R;

/**
 * GPS signal icon: 0 no signal, 1 weak, 2 medium, 3 strong.
 */
public class GpsView extends AppCompatImageView {

    public static final int[] ICONS = {R.mipmap.gps_icon_signal_0, R.mipmap.gps_icon_signal_1,
            R.mipmap.gps_icon_signal_2, R.mipmap.gps_icon_signal_3};

    public GpsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSignal(0);
    }

    public void setSignal(int signal) {
        // The level is clamped to 0..3, so -1 shows the no-signal icon and 7 shows the strongest,
        // never an out-of-range index.
        setImageResource(ICONS[Math.max(0, Math.min(signal, ICONS.length - 1))]);
    }
}
