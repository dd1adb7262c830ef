package sociallogin;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.rd.rdhttp.bean.other.OtherLoginBackData;

/**
 * Stand-in for the Google sign-in SDK wrapper: signing in returns the account the run configures
 * with setAccount (none configured: the sign-in fails), without leaving the screen.
 */
public class GoogleLoginHelper {
    private static OtherLoginBackData account;

    public GoogleLoginHelper(Activity activity, int appNameRes) {
    }

    public static void setAccount(OtherLoginBackData configured) {
        account = configured;
    }

    public void signIn(ActivityResultLauncher<Intent> launcher, ThirdPartyLoginListener listener) {
        if (account == null) {
            listener.onLoginFailed();
        } else {
            listener.onOtherLoginSuccess(account);
        }
    }

    /**
     * signIn launches no sign-in screen, so no result ever comes back here.
     */
    public void handleResult(int resultCode, Intent data) {
    }

    public void logout() {
    }
}
