package com.realsil.sdk.core;

import android.content.Context;

/**
 * Stand-in for the Realtek SDK core: keeps the application context and the configuration.
 */
public class RtkCore {
    private static Context context;
    private static RtkConfigure configure;

    public static void initialize(Context ctx, RtkConfigure cfg) {
        context = ctx.getApplicationContext();
        configure = cfg;
    }
}
