package contract;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.user.AccountCancellationRes;
import com.rd.rdhttp.bean.http.user.UserQueryRegisterRes;

import app.notification.PrefsManager;
import mvp.BaseModel;

/**
 * The account verification screen: the results (ErrorCode) of the account query, the code sent,
 * the code check and the cancellation.
 */
public interface VerifyView extends BaseModel {
    void onQueryRegisterResult(UserQueryRegisterRes response);

    void onSendCodeResult(int code);

    void onVerifyResult(int code);

    void onCancelSuccess(AccountCancellationRes response);

    void onFailure(FailBean failBean);

    /**
     * Where the stored user is read.
     */
    default PrefsManager getInstance() {
        return PrefsManager.getInstance();
    }
}
