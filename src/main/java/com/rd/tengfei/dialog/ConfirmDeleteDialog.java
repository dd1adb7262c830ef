package com.rd.tengfei.dialog;

import android.content.Context;

import com.rd.kingstar.fit.R;

/**
 * Confirm dialog for deleting: the OK button reads "Delete".
 */
public class ConfirmDeleteDialog extends ConfirmDialog {

    public ConfirmDeleteDialog(Context context) {
        super(context, false);
        confirmText.setText(R.string.delete);
    }

    public void setContent(String text) {
        setMessage(text);
    }

    public void setContentText(int textRes) {
        setMessage(textRes);
    }
}
