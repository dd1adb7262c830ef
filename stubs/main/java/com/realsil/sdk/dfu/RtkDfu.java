package com.realsil.sdk.dfu;

import android.content.Context;

/**
 * Stand-in for the Realtek DFU library's entry point.
 */
public class RtkDfu {
    private static boolean initialized;
    private static boolean debug;

    public static void initialize(Context context, boolean debugEnabled) {
        initialized = true;
        debug = debugEnabled;
    }
}
