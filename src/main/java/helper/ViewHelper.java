package helper;

import android.view.View;

/**
 * View property helpers of the page transformers.
 */
public class ViewHelper {

    public static void setViewAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
