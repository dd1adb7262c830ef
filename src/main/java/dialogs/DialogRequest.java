/*
 * Pairs a dialog with an int kind. DialogManager matches requests by identity, since equals is not
 * overridden.
 */
package dialogs;

import android.app.Dialog;

/**
 * A dialog handed to DialogManager, with its kind.
 */
public class DialogRequest {
    public static final int TYPE_UPDATE = 1;
    public static final int TYPE_BELL = 2;

    private final Dialog dialog;
    private final int type;

    public DialogRequest(Dialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public int getType() {
        return type;
    }
}
