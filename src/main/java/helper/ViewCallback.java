package helper;

import callback.ConfirmCallback;

/**
 * A change of a tab or an item of the screen's views.
 */
public interface ViewCallback {
    void onDataChanged(ConfirmCallback callback, boolean isTab, int type, int index);
}
