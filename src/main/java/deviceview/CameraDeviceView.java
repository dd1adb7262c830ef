package deviceview;

import android.content.Context;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import mvp.BaseModel;

/**
 * Remote-camera screen as its presenter sees it.
 */
public interface CameraDeviceView extends BaseModel {
    Context getContext();

    ChangesDeviceEvent getDeviceEvent();

    /** Frees the camera, the status-bar helper and the event subscription. */
    void releaseResources();
}
