package com.rd.tengfei.dialog;

/**
 * Receives the custom-dial slot chosen in CheckDialDialog.
 */
public interface CheckDialListener {
    void onDialSelected(String dialId);
}
