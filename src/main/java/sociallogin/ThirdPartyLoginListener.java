package sociallogin;

import com.rd.rdhttp.bean.other.OtherLoginBackData;

/**
 * The outcome of a Google or Facebook sign-in.
 */
public interface ThirdPartyLoginListener {

    void onOtherLoginSuccess(OtherLoginBackData backData);

    void onLoginFailed();
}
