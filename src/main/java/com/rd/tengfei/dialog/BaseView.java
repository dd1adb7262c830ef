package com.rd.tengfei.dialog;

/**
 * A screen that covers its loading with a WaitDialog (showWithView) and is told when the wait is
 * over.
 */
public interface BaseView {
    void onLoadFinished();
}
