package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The tab screens draw under the status bar: their spacer view takes the bar's height.
 */
public class StatusBarHelper {

    public static void fitStatusBar(Activity activity, View spacer) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams params = spacer.getLayoutParams();
        if (params != null) {
            params.height = height;
            spacer.setLayoutParams(params);
        }
    }
}
