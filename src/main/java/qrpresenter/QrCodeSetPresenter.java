package qrpresenter;

import com.rd.rdbluetooth.bean.QrCodeBean;

import app.sync.DeviceSyncDispatcher;
import base.BasePresenter;
import qrview.QrCodeSetView;

public class QrCodeSetPresenter extends BasePresenter<QrCodeSetView, QrCodeSetPresenter> {
    public QrCodeSetPresenter(QrCodeSetView view) {
        super(view);
    }

    /** Sends the code to the watch; false when it is not connected. */
    public boolean saveQrCode(QrCodeBean bean) {
        return DeviceSyncDispatcher.syncQrCode(view.getContext(), view.getDeviceChangeEvent(), bean);
    }
}
