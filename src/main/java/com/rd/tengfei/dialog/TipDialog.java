package com.rd.tengfei.dialog;

import android.content.Context;
import android.view.View;

/**
 * Confirm dialog with the OK button only.
 */
public class TipDialog extends ConfirmDialog {

    public TipDialog(Context context) {
        super(context, false);
    }

    public void init() {
        cancelText.setVisibility(View.GONE);
    }
}
