package ui;

import mvp.BaseModel;

/**
 * The main screen as BleConnectPresenter sees it (mainview.MainView is this type under the name
 * MainActivity implements).
 */
public interface BleConnectView extends BaseModel {

    boolean isWaitDialogShowing();

    /** Unregisters what the screen registered (listeners, event bus). */
    void releaseResources();

    /** The connecting dialog goes away (the connection attempt is over). */
    void stopConnecting();

    /** A scan result connects only when it is the device being connected. */
    boolean isAutoReconnectEnabled();
}
