/*
 * Entry screen offering guest entry, account login, registration and Facebook or Google sign-in.
 * For third-party sign-in, loginWithFacebook or loginWithGoogle records a provider code, the
 * helper runs the provider flow and reports back through ThirdPartyLoginListener;
 * onOtherLoginSuccess then shows a loading indicator and sends the provider data and code to
 * presenter.otherLogin, whose reply in onOtherLoginResult saves the login data and either opens
 * the main screen or closes. Google's result arrives through the launcher registered in the
 * constructor, Facebook's through the forwarded onActivityResult.
 */
package com.rd.tengfei.ui.useraccount;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;

import app.account.OtherLoginPresenter;
import app.binding.GuideBinding;
import app.utils.Logger;

import ble.gatt.GattUuids;

import app.ui.GuideView;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.other.OtherLoginBackData;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.main.MainActivity;

import sdk.FacebookSdkHelper;

import org.litepal.R;

import sociallogin.FacebookLoginHelper;
import sociallogin.GoogleLoginHelper;
import sociallogin.ThirdPartyLoginListener;

import toast.ToastUtils;

public class GuideActivity extends BasePresenterActivity<OtherLoginPresenter, GuideBinding> implements GuideView, ThirdPartyLoginListener {
    public FacebookSdkHelper facebookSdk;
    /**
     * Time in milliseconds of the last back press; starting at 0 makes the first press only show
     * the hint.
     */
    public long lastBackPressTime = 0;
    public FacebookLoginHelper facebookLogin;
    public GoogleLoginHelper googleLogin;
    /**
     * Provider code passed to otherLogin, set to "5" for Facebook and "3" for Google just before
     * each flow starts, so the later success callback sends the matching code.
     */
    public String loginType = "";
    public final androidx.activity.result.ActivityResultLauncher<Intent> googleLauncher;

    public GuideActivity() {
        // Activity result launchers must be registered before the activity is started, which the
        // constructor guarantees.
        googleLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onGoogleResult);
    }

    /**
     * A null result is only logged and the Google helper is not called.
     */
    private void onGoogleResult(ActivityResult result) {
        if (result != null) {
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            Logger.error("RDGoogleLogin =====》 resultCode:" + resultCode);
            googleLogin.handleResult(resultCode, data);
        } else {
            Logger.error("RDGoogleLogin =====》 result==null");
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
        googleLogin = new GoogleLoginHelper(this, R.string.app_name);
        facebookLogin = new FacebookLoginHelper(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Facebook's flow reports through the classic activity result, so it is forwarded here;
        // the null check covers results arriving before initData made the helper.
        if (facebookLogin != null) {
            facebookLogin.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public GuideBinding createBinding() {
        return GuideBinding.inflate(LayoutInflater.from(this));
    }

    public final void bindListeners() {
        binding.visitorLogin.setOnClickListener(this);
        binding.login.setOnClickListener(this);
        binding.register.setOnClickListener(this);
        binding.facebook.setOnClickListener(this);
        binding.google.setOnClickListener(this);
    }

    public final void setupFacebookSdk() {
        facebookSdk = FacebookSdkHelper.with(this);
        facebookSdk.configure();
        facebookSdk.init();
    }

    public final void loginWithOtherData(OtherLoginBackData backData) {
        // The loading indicator stays for at most 15000 ms if no reply dismisses it sooner.
        showLoadingWithDuration(com.rd.kingstar.fit.R.string.logging_in, 15_000L);
        presenter.otherLogin(backData, loginType);
    }

    public final void loginWithFacebook() {
        loginType = "5";
        facebookLogin.login(this);
    }

    public final void loginWithGoogle() {
        loginType = "3";
        googleLogin.signIn(googleLauncher, this);
    }

    @Override
    public OtherLoginPresenter createPresenter() {
        return new OtherLoginPresenter(this);
    }

    @Override
    public void onFail(FailBean failBean) {
        // Maps the failure code through the shared handler, then removes the loading indicator.
        UserAccountUnity.handleErrorCode(this, true, failBean.getErrorCode().getCode());
        dismissLoading();
    }

    @Override
    public void initView() {
        setupFacebookSdk();
        bindListeners();
    }

    @Override
    public void onOtherLoginSuccess(OtherLoginBackData backData) {
        loginWithOtherData(backData);
    }

    @Override
    public void onOtherLoginResult(int errorCode, UserLoginData data) {
        // Proceeds only when handleErrorCode accepts the code and data is present; otherwise just
        // the loading indicator is removed.
        if (UserAccountUnity.handleErrorCode(this, true, errorCode) && data != null) {
            ToastUtils.showWarningToast(com.rd.kingstar.fit.R.string.login_successful);
            UserAccountUnity.saveLoginData(this, data);
            // Opens the main screen or, if not needed, closes this screen and asks the application
            // to finish LoginActivity too.
            if (GattUuids.getInstance().shouldOpenMain()) {
                navigateTo(MainActivity.class, false);
            } else {
                finish();
                RDApplication.getInstance().finishActivity(LoginActivity.class);
            }
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onLoginFailed() {
        ToastUtils.showResToast(com.rd.kingstar.fit.R.string.login_failed);
        dismissLoading();
    }

    @Override
    public void onBackPressed() {
        // A second back press within two seconds goes to the home screen
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        } else {
            ToastUtils.showInfoToast(com.rd.kingstar.fit.R.string.quit_app);
        }
        // Updated on every press, so presses at 0 s and 1.5 s go home on the second, while presses
        // at 0 s and 3 s only repeat the hint.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == com.rd.kingstar.fit.R.id.tv_visitor_login) {
            // Guest entry here uses the fixed nickname "user" and an empty avatar.
            UserAccountUnity.enterAsGuest(this, "user", "", true);
        } else if (id == com.rd.kingstar.fit.R.id.btn_login) {
            navigateTo(LoginActivity.class, false);
        } else if (id == com.rd.kingstar.fit.R.id.btn_register) {
            // Code 1 is the same value LoginActivity passes for its register link.
            UserAccountUnity.startAccountFunction(this, 1, false);
        } else if (id == com.rd.kingstar.fit.R.id.iv_facebook) {
            loginWithFacebook();
        } else if (id == com.rd.kingstar.fit.R.id.iv_google) {
            loginWithGoogle();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The SDK helper is made in initView, so the null check covers destruction before that
        // ran.
        if (facebookSdk != null) {
            facebookSdk.destroy();
        }
    }
}
