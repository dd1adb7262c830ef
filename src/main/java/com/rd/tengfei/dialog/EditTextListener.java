package com.rd.tengfei.dialog;

/**
 * Receives the text confirmed in EdtiTextDialog.
 */
public interface EditTextListener {
    void onConfirm(String text);
}
