package base;

import android.os.Message;

import ble.gatt.WeakHandler;
import download.DownloadCallback;
import download.DownloadInfo;
import download.DownloadManager;
import io.reactivex.rxjava3.disposables.Disposable;
import network.NetworkUtils;
import presenter.BasePresenter;
import ui.FirmwareUpdateView;

/**
 * Base of the firmware update presenter: downloads the firmware file and hands the SDK's
 * callbacks to the main thread through a handler that does not keep the presenter alive.
 */
public abstract class BaseUpgradePresenter<V extends FirmwareUpdateView, P extends BasePresenter<V, P>> extends BasePresenter<V, P> {
    public WeakHandler<P> handler;

    public BaseUpgradePresenter(V view) {
        super(view);
    }

    public void bindPresenter(P presenter) {
        if (handler != null) {
            handler.clear();
        }
        handler = new WeakHandler<>(presenter);
    }

    @Override
    public void handleMessage(Message msg) {
    }

    /**
     * Downloads url into dir/name; the view hears when it is there or why not.
     */
    public void download(String url, String dir, String name) {
        if (!NetworkUtils.getInstance().isConnected()) {
            view.onVersionCheckFailure();
            return;
        }
        DownloadManager.getInstance().download(view.getContext(), url, dir, name, new DownloadCallback() {
            @Override
            public void onDownloadUpdate(DownloadInfo info) {
                if (isDetached()) {
                    return;
                }
                if ("over".equals(info.getStatus())) {
                    view.onStartCheck();
                } else if ("error".equals(info.getStatus())) {
                    view.onVersionCheckError();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }
}
