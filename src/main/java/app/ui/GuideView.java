package app.ui;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.other.UserLoginData;

import mvp.BaseModel;

/**
 * The guide screen: the result of a Google or Facebook login.
 */
public interface GuideView extends BaseModel {
    void onOtherLoginResult(int errorCode, UserLoginData data);

    void onFail(FailBean failBean);
}
