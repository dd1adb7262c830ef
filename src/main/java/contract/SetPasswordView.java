/*
 * Results a password screen receives: a failed request, registration login data, a bind result and
 * a changed password.
 */
package contract;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.other.UserLoginData;

import mvp.BaseModel;

/**
 * The set / change password screen.
 */
public interface SetPasswordView extends BaseModel {
    void onRequestFailed(FailBean failBean);

    void onRegisterSuccess(UserLoginData userLoginData);

    void onBindSuccess(String data);

    void onPasswordChanged(String data);
}
