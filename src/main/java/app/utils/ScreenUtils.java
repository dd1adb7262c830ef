package app.utils;

import android.content.Context;

/**
 * Screen metrics (utils.ScreenUtils is this class under another name).
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
