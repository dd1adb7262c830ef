package callback;

/**
 * Link states of a MediaTek-family watch (the SDK's codes, see ConnectStateText).
 */
public interface ConnectStateListener {
    void onConnectStateChanged(int oldState, int newState);
}
