package event;

/**
 * Screen on/off and unlock, as ScreenMonitor reports them.
 */
public interface ScreenListener {
    void onScreenStateChanged(boolean isScreenOn);

    void onUserPresent();
}
