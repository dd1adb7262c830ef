package download;

import wf.c_2;

/**
 * Receives status updates for one download and the handle passed at subscription
 */
public interface DownloadCallback {
    void onDownloadUpdate(DownloadInfo downloadInfo);

    void onSubscribe(c_2 disposable);
}
