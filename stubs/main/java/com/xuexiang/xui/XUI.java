package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

/**
 * Stands in for the XUI library's entry class (com.xuexiang:xui, not on Maven Central): it keeps
 * the application context that init was given, which the toasts and the HTTP layer read back.
 */
public final class XUI {
    private static Application context;

    private XUI() {
    }

    /** Keeps the application; call it from Application.onCreate (each start replaces the last). */
    public static void init(Application application) {
        context = application;
    }

    public static Context getContext() {
        return context;
    }

    /** No font was configured for the app, so texts keep the system's default typeface. */
    public static Typeface getDefaultTypeface() {
        return null;
    }
}
