package com.rd.tengfei.dialog;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Confirm dialog whose message can be recoloured (warnings such as signing out).
 */
public class MessageDialog extends ConfirmDialog {

    public MessageDialog(Context context) {
        super(context, false);
    }

    public void setMessageText(String text) {
        setMessage(text);
    }

    public void setMessageColor(int colorRes) {
        messageText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setConfirmListener(OnConfirmListener listener) {
        setOnConfirmListener(listener);
    }
}
