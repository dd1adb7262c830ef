package com.rd.tengfei.dialog;

import android.content.Context;

/**
 * Confirm dialog whose message is set as content text (a deletion, ending a workout, switching
 * the backend): the buttons read as ConfirmDialog's.
 */
public class ConfirmDeleteDialog extends ConfirmDialog {

    public ConfirmDeleteDialog(Context context) {
        super(context, false);
    }

    public void setContent(String text) {
        setMessage(text);
    }

    public void setContentText(int textRes) {
        setMessage(textRes);
    }
}
