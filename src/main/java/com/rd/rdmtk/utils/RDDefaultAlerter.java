/*
 * Implements AlertManager.Alerter by vibrating once for 500 ms at the default amplitude, whatever
 * type is passed.
 */
package com.rd.rdmtk.utils;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import alert.AlertManager;

/**
 * The app's alert for MediaTek-family watch events: a short vibration.
 */
public class RDDefaultAlerter implements AlertManager.Alerter {
    private final Context context;

    public RDDefaultAlerter(Context context) {
        // Keeping the application context stops the alerter from holding an activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public void alert(int type) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // When the service lookup yields null, the alert is skipped silently.
        if (vibrator != null) {
            // VibrationEffect needs API level 26 or higher.
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }
}
