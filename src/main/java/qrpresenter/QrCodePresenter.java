/*
 * Binds a QrCodeView to the base presenter and adds no methods.
 */
package qrpresenter;

import base.BasePresenter;
import qrview.QrCodeView;

public class QrCodePresenter extends BasePresenter<QrCodeView, QrCodePresenter> {
    public QrCodePresenter(QrCodeView view) {
        super(view);
    }
}
