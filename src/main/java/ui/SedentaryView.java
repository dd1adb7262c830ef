package ui;

import android.content.Context;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.SedentaryBean;

import app.notification.PrefsManager;
import mvp.BaseModel;

/**
 * Sedentary-reminder screen as its presenter sees it.
 */
public interface SedentaryView extends BaseModel {
    Context getContext();

    ChangesDeviceEvent getDeviceEvent();

    void onSedentaryLoaded(SedentaryBean bean);

    /** Where the watch settings are cached. */
    default PrefsManager getDataStore() {
        return PrefsManager.getInstance();
    }
}
