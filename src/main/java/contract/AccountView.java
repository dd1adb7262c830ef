package contract;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdhttp.bean.other.UserLoginData;

import app.notification.PrefsManager;
import mvp.BaseModel;

/**
 * The register / password / bind / cancel screen (AccountFunctionActivity).
 */
public interface AccountView extends BaseModel {
    /**
     * The request of the screen's mode succeeded.
     */
    void onSuccess();

    void showError(int errorCode);

    void onRegisterSuccess(UserLoginData loginData);

    void onAlreadyExists();

    void onUserNotExist();

    void onTokenReceived(String token);

    void onRequestSuccess();

    void onAccountChanged(String account);

    boolean isConnected();

    ChangesDeviceEvent getDeviceEvent();

    /**
     * Where the stored user is read and saved.
     */
    default PrefsManager getUserDataManager() {
        return PrefsManager.getInstance();
    }
}
