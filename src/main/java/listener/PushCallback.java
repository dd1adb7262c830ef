package listener;

/**
 * Progress and outcome of a dial push (RuWatchPushUtils).
 */
public interface PushCallback {
    /** {@code sent} of {@code total} frames are through. */
    void onProgress(int total, int sent);

    void onFinished();

    void onFailed();
}
