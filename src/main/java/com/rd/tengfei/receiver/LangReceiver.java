package com.rd.tengfei.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.notification.PrefsManager;
import locale.LocaleWrapper;

/**
 * When the phone's language changes, the language chosen in the app stays the app's default
 * (the system sets its own locale as the default on the change).
 */
public class LangReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        context.registerReceiver(new LangReceiver(), new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LocaleWrapper.apply(PrefsManager.getInstance().getAppLang());
    }
}
