package ui;

import android.content.Context;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import mvp.BaseModel;

/**
 * The dial push screen as its presenter sees it: progress and outcome of the push.
 */
public interface FirmwareStatusView extends BaseModel {
    Context getViewContext();

    ChangesDeviceEvent getChangesDeviceEvent();

    void onProgress(int max, int progress);

    void onPushSuccess();

    void onPushFail();

    /** The dial file could not be fetched. */
    void onRequestFail();

    void resendDial();

    void onError(Object error);
}
