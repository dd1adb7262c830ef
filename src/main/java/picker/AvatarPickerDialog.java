/*
 * Adds no behaviour to app.dialog.AvatarPickerDialog; its constructor passes the activity and the
 * path callback straight on.
 */
package picker;

import android.app.Activity;

import java.util.function.Consumer;

/**
 * Another name of {@link app.dialog.AvatarPickerDialog}.
 */
public class AvatarPickerDialog extends app.dialog.AvatarPickerDialog {

    public AvatarPickerDialog(Activity activity, Consumer<String> callback) {
        super(activity, callback);
    }
}
