/*
 * Each of the three actions builds the same UserAuthReq, sends it through a new AccountRepository,
 * and wraps the view's success method in one shared callback. That callback ignores replies once
 * the view has detached. It passes an Ok reply's data to the chosen success method and turns any
 * other result code into a FailBean for onRequestFailed.
 */
package presenter;

import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.UserAuthReq;
import com.rd.rdhttp.bean.other.UserLoginData;

import java.util.function.Consumer;

import app.http.HttpCallback;
import app.repository.AccountRepository;
import app.utils.Md5Utils;
import contract.SetPasswordView;
import mvp.BasePresenter;

/**
 * Sets the password of an account: changes it, binds the account to the logged-in user, or
 * registers it for the guest. isPhone picks the login type (0 phone, 1 e-mail).
 */
public class SetPasswordPresenter extends BasePresenter<SetPasswordView, SetPasswordPresenter> {
    public SetPasswordPresenter(SetPasswordView view) {
        super(view);
    }

    public void changePassword(boolean isPhone, String countryCode, String account, String password) {
        new AccountRepository().resetPassword(request(isPhone, countryCode, account, password), callback(data -> view.onPasswordChanged(data)));
    }

    public void setPassword(boolean isPhone, String countryCode, String account, String password) {
        new AccountRepository().register(request(isPhone, countryCode, account, password), callback(data -> view.onBindSuccess(data)));
    }

    public void register(boolean isPhone, String countryCode, String account, String password) {
        new AccountRepository().registerGuest(request(isPhone, countryCode, account, password), callback(data -> view.onRegisterSuccess(data)));
    }

    /**
     * Country code and account go in unchanged. Only the password is transformed, by
     * Md5Utils.md5WithMask, before it leaves.
     */
    private static UserAuthReq request(boolean isPhone, String countryCode, String account, String password) {
        UserAuthReq req = new UserAuthReq();
        req.setLoginType(isPhone ? 0 : 1);
        req.setCountryCode(countryCode);
        req.setUserName(account);
        req.setUserPwd(Md5Utils.md5WithMask(password));
        return req;
    }

    /**
     * Hands an Ok reply's data on; any other result goes to onRequestFailed with its code.
     */
    private <T> HttpCallback<Response<T>> callback(Consumer<T> onOk) {
        return new HttpCallback<Response<T>>() {
            @Override
            public void onSuccess(Response<T> response) {
                // Checked first, so a reply that arrives after the screen has gone touches no
                // view.
                if (isViewDetached()) {
                    return;
                }
                if (response.getCode() == ErrorCode.Ok.getCode()) {
                    onOk.accept(response.getData());
                    return;
                }
                FailBean failBean = new FailBean();
                // The loop does not stop at a match, so if two ErrorCode constants shared a code,
                // the last one would be kept. A code with no match never calls setErrorCode, and
                // the FailBean keeps whatever default it has.
                for (ErrorCode code : ErrorCode.values()) {
                    if (code.getCode() == response.getCode()) {
                        failBean.setErrorCode(code);
                    }
                }
                view.onRequestFailed(failBean);
            }

            @Override
            public void onFailure(FailBean failBean) {
                // Transport failures get the same detach guard and go to the same onRequestFailed
                // as a non-Ok reply.
                if (!isViewDetached()) {
                    view.onRequestFailed(failBean);
                }
            }
        };
    }
}
