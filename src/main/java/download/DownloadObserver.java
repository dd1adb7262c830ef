/*
 * Turns the Rx events of one transfer into DownloadCallback calls on the main thread, stamping a
 * status on the DownloadInfo before each report: "download" for progress, "over" for completion
 * and "error" for failures. It keeps the last emitted info. Until the first onNext it holds a
 * placeholder with an empty url, and any event that finds an empty url is reported as "error"
 * instead. On error it pauses the transfer through the shared manager if the transfer is still
 * active.
 */
package download;

import app.utils.Logger;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadObserver implements Observer<DownloadInfo> {
    public final DownloadCallback callback;
    public DownloadInfo downloadInfo;
    public final String TAG = "IDownloadObserver";

    public DownloadObserver(DownloadCallback dowCallback) {
        Intrinsics.checkNotNullParameter(dowCallback, "dowCallback");
        this.callback = dowCallback;
        // The empty url marks that no info has arrived yet; see checkUrlEmpty.
        this.downloadInfo = new DownloadInfo("");
    }

    @Override
    public void onComplete() {
        // Reached with the placeholder when download's filter dropped a URL already in progress,
        // so that case is reported as an error.
        if (this.checkUrlEmpty("onComplete()"))
            return;
        Logger.networkInfo(this.TAG + " onComplete()");
        this.downloadInfo.setStatus("over");
        this.callback.onDownloadUpdate(this.downloadInfo);
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
        if (this.checkUrlEmpty("onError()")) {
            return;
        }

        // Still active means the failure came from the transfer itself, and pause then cancels and
        // removes its call. When pause had already removed the call, the "pause" status set there
        // is kept and reported unchanged.
        boolean downloading = DownloadManager.Companion.getInstance().isUrlDownloading(this.downloadInfo.getUrl());
        Logger.networkInfo(this.TAG + " onError: " + downloading);
        if (downloading) {
            DownloadManager.Companion.getInstance().pause(this.downloadInfo.getUrl());
            this.downloadInfo.setStatus("error");
        }
        this.callback.onDownloadUpdate(this.downloadInfo);

    }

    @Override
    public void onNext(DownloadInfo t) {
        Intrinsics.checkNotNullParameter(t, "t");
        // Keeps the reference so that later terminal events report the same object.
        this.downloadInfo = t;
        if (this.checkUrlEmpty("onNext()")) {
            return;
        }
        Logger.networkInfo(this.TAG + " onNext()");
        this.downloadInfo.setStatus("download");
        this.callback.onDownloadUpdate(this.downloadInfo);
    }

    @Override
    public void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
        Logger.networkInfo(this.TAG + " onSubscribe()");
        this.callback.onSubscribe(d);
    }

    /**
     * Reports status "error" and returns true when the current info has an empty url; callers then
     * stop.
     */
    public final boolean checkUrlEmpty(String text) {
        if (Intrinsics.areEqual(this.downloadInfo.getUrl(), "")) {
            Logger.networkInfo(this.TAG + " " + text + "  url == null");
            this.downloadInfo.setStatus("error");
            this.callback.onDownloadUpdate(this.downloadInfo);
            return true;
        } else {
            return false;
        }
    }
}
