package contract;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.user.AccountCancellationRes;

import app.notification.PrefsManager;
import mvp.BaseModel;

/**
 * The account and security screen: deleting an account without a login name, and signing out.
 */
public interface CancelAccountView extends BaseModel {
    void onCancelSuccess(AccountCancellationRes response);

    void onCancelFailed(FailBean failBean);

    void onLogoutSuccess();

    default PrefsManager getUserDataManager() {
        return PrefsManager.getInstance();
    }
}
