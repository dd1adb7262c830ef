package ec;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import mvp.BaseModel;

/**
 * The workout screen as its save presenter sees it.
 */
public interface SportSaveView extends BaseModel {
    /** False once the screen is going away: a save that has not run yet is dropped. */
    boolean isSaving();

    void cleanup();

    ChangesDeviceEvent getChangesDeviceEvent();

    void onUploadFinished(int sportId);
}
