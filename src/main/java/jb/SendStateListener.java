package jb;

/**
 * Progress of a file pushed to the watch (FileSender).
 */
public interface SendStateListener {
    void onSendProgress(int total, int index);

    void onSendFinished();

    void onSendStopped();
}
