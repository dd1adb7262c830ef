package app.ui;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.other.UserLoginData;

import mvp.BaseModel;

/**
 * The login screen: the result code (ErrorCode) of an account or third-party login, with the
 * session on success, or a request that got no reply.
 */
public interface LoginView extends BaseModel {
    void onLoginSuccess(int errorCode, UserLoginData data);

    void onOtherLoginResult(int errorCode, UserLoginData data);

    void onFail(FailBean failBean);
}
