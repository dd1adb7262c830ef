package qrview;

import android.content.Context;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import mvp.BaseModel;

/**
 * QR-code editor as its presenter sees it.
 */
public interface QrCodeSetView extends BaseModel {
    Context getContext();

    ChangesDeviceEvent getDeviceChangeEvent();
}
