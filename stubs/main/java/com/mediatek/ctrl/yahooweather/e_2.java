package com.mediatek.ctrl.yahooweather;

import android.content.Context;

import com.mediatek.wearable.d_2;

/**
 * Stand-in for the MediaTek SDK's weather controller (obfuscated name e_2).
 */
public class e_2 extends d_2 {
    private static e_2 instance;

    private e_2() {
        super("[WeatherController]", 9);
    }

    public static e_2 q(Context context) {
        if (instance == null) {
            instance = new e_2();
        }
        return instance;
    }
}
