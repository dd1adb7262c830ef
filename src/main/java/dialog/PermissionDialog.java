package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Holds the permission explanation view; it closes only through its buttons.
 */
public class PermissionDialog extends Dialog {

    public PermissionDialog(Activity activity, View view) {
        super(activity);
        setContentView(view);
        setCancelable(false);
    }
}
