package handler;

import android.os.Message;

/**
 * Receiver of the messages a {@link DelayHandler} delivers. Views take them in handleMessage;
 * a screen whose handleMessage is already taken by its base (NfcDetailActivity) overrides
 * onWriteResult instead.
 */
public interface ItemCallback {

    void handleMessage(Message msg);

    default void onWriteResult(Message msg) {
        handleMessage(msg);
    }
}
