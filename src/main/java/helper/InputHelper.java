package helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard of an input screen: released with the screen, it closes the keyboard the
 * screen may have left open.
 */
public class InputHelper {
    private Activity activity;

    public InputHelper(Activity activity) {
        this.activity = activity;
    }

    public void release() {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        activity = null;
    }
}
