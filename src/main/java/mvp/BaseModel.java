package mvp;

import android.content.Context;

import com.rd.baeslibrary.app.BaseApplication;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import app.notification.PrefsManager;

/**
 * Marker type of every presenter's view. Screens implement it with no methods of their own
 * (MoreStepPartActivity), so every member here has a default. The current device event goes by
 * four names (screens override getDeviceChangeEvent, getChangesDeviceEvent or getDeviceEvent;
 * presenters call getChangeEvent), chained so an override of any is what they get. The presenters reach the stored
 * watch and user settings through it under several names: getDevice (getMac, saveBreatheSet),
 * getDeviceInfo (getAddress), getRepository (getUserId, getMenstrualData, saveUser) and
 * menstrualModel (getMenstrualBean) are all the settings store.
 */
public interface BaseModel {

    /**
     * An activity is its own context; fragments answer through Fragment.getContext().
     */
    default Context getContext() {
        return this instanceof Context ? (Context) this : null;
    }

    /** The watch's current connection event (null before the first one, or with no app object). */
    default ChangesDeviceEvent getDeviceEvent() {
        BaseApplication app = BaseApplication.getApplication();
        return app == null ? null : app.getDeviceEvent();
    }

    default ChangesDeviceEvent getChangesDeviceEvent() {
        return getDeviceEvent();
    }

    default ChangesDeviceEvent getDeviceChangeEvent() {
        return getChangesDeviceEvent();
    }

    default ChangesDeviceEvent getChangeEvent() {
        return getDeviceChangeEvent();
    }

    default PrefsManager getDevice() {
        return PrefsManager.getInstance();
    }

    default PrefsManager getDeviceInfo() {
        return PrefsManager.getInstance();
    }

    default PrefsManager getRepository() {
        return PrefsManager.getInstance();
    }

    default PrefsManager menstrualModel() {
        return PrefsManager.getInstance();
    }
}
