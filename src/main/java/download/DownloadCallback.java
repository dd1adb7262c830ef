/*
 * Receives each progress snapshot of a transfer and its subscription handle, both passed on by the
 * download observer.
 */
package download;

import io.reactivex.rxjava3.disposables.Disposable;

public interface DownloadCallback {
    void onDownloadUpdate(DownloadInfo downloadInfo);

    void onSubscribe(Disposable disposable);
}
