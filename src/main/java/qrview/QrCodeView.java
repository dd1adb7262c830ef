package qrview;

import android.content.Context;

import mvp.BaseModel;

/**
 * QR-code slot list; it reads the cached slot list itself.
 */
public interface QrCodeView extends BaseModel {
    Context getContext();
}
