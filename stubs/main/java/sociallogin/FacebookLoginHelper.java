package sociallogin;

import android.app.Activity;
import android.content.Intent;

import com.rd.rdhttp.bean.other.OtherLoginBackData;

/**
 * Stand-in for the Facebook login SDK wrapper: logging in returns the account the run configures
 * with setAccount (none configured: the login fails) to the activity, which listens for it.
 */
public class FacebookLoginHelper {
    private static OtherLoginBackData account;

    public FacebookLoginHelper(Activity activity) {
    }

    public static void setAccount(OtherLoginBackData configured) {
        account = configured;
    }

    public void login(Activity activity) {
        ThirdPartyLoginListener listener = (ThirdPartyLoginListener) activity;
        if (account == null) {
            listener.onLoginFailed();
        } else {
            listener.onOtherLoginSuccess(account);
        }
    }

    /**
     * login opens no Facebook screen, so no result ever comes back here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void logout() {
    }
}
