package mvp;

import android.content.Context;

import app.notification.PrefsManager;

/**
 * Marker type of every presenter's view. Screens implement it with no methods of their own
 * (MoreStepPartActivity), so every member here has a default. The presenters reach the stored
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
