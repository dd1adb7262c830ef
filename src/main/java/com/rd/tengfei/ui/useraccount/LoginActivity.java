/*
 * Account login screen that also offers Facebook and Google sign-in, each gated by the agreement
 * checkbox. attemptLogin checks account format, password format and the checkbox in that order,
 * then shows the wait dialog for up to 15 s and calls presenter.login with a Chinese-locale flag
 * and the selected country code. Third-party sign-in follows the same provider-code and otherLogin
 * path as the guide screen. onLoginSuccess and onOtherLoginResult share one success path, and
 * failures dismiss waitDialog.
 */
package com.rd.tengfei.ui.useraccount;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;

import app.account.LoginPresenter;
import app.binding.LoginBinding;
import app.utils.KeyboardUtils;
import app.utils.Logger;

import ble.gatt.GattUuids;

import app.ui.LoginView;

import com.rd.kingstar.fit.R;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.other.OtherLoginBackData;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.main.MainActivity;

import java.util.Locale;

import sociallogin.FacebookLoginHelper;
import sociallogin.GoogleLoginHelper;
import sociallogin.ThirdPartyLoginListener;

import toast.ToastUtils;

public class LoginActivity extends BasePresenterActivity<LoginPresenter, LoginBinding>
        implements ThirdPartyLoginListener, LoginView {
    public FacebookLoginHelper facebookLogin;
    public GoogleLoginHelper googleLogin;
    /**
     * Created in initView; every result and failure callback dismisses it, so they rely on
     * initView having run.
     */
    public WaitDialog waitDialog;
    public String loginType = "";
    public final androidx.activity.result.ActivityResultLauncher<Intent> googleLauncher;

    public LoginActivity() {
        // Registered in the constructor because launchers must be registered before the activity
        // starts.
        googleLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onGoogleResult);
    }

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
    public void onLoginSuccess(int errorCode, UserLoginData data) {
        // Called for both outcomes; only an accepted error code with non-null data logs in,
        // anything else just closes the wait dialog.
        if (UserAccountUnity.handleErrorCode(this, true, errorCode) && data != null) {
            ToastUtils.showWarningToast(R.string.login_successful);
            UserAccountUnity.saveLoginData(LoginActivity.this, data);
            if (GattUuids.getInstance().shouldOpenMain()) {
                navigateTo(MainActivity.class, false);
            } else {
                finish();
                RDApplication.getInstance().finishActivity(LoginActivity.class);
            }
        } else {
            waitDialog.dismiss();
        }
    }

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (facebookLogin != null) {
            facebookLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public LoginBinding createBinding() {
        return LoginBinding.inflate(LayoutInflater.from(this));
    }

    public final void setupToolbar() {
        binding.titleBarItem.initTitle(this, R.string.text_login, true);
    }

    public final void setupHelpers() {
        googleLogin = new GoogleLoginHelper(this, org.litepal.R.string.app_name);
        facebookLogin = new FacebookLoginHelper(this);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    public final void attemptLogin() {
        // Both fields are trimmed, and each format check returns early, so nothing is sent until
        // all pass.
        String account = binding.etAccount.getText().trim();
        if (!UserAccountUnity.checkAccountFormat(this, account)) {
            return;
        }

        String password = binding.etPassword.getText().trim();
        if (!UserAccountUnity.checkPasswordFormat(this, password)) {
            return;
        }

        // The agreement check runs after the format checks, so format problems are reported first.
        final boolean isChecked = binding.checkBox.isChecked();
        if (!isChecked) {
            ToastUtils.showResToast(R.string.please_agree_agreement);
            return;
        }
        waitDialog.showWithTimeout(R.string.logging_in, 15_000);
        // The country code comes from the language helper, the same value CountryRegionActivity
        // sets when a country is tapped.
        presenter.login(account, password, UserAccountUnity.isChineseLocale(this), getLanguageHelper().getCountry().code);
    }

    @Override
    public void onFail(FailBean failBean) {
        UserAccountUnity.handleErrorCode(this, true, failBean.getErrorCode().getCode());
        waitDialog.dismiss();
    }

    @Override
    public void initView() {
        waitDialog = new WaitDialog(this);

        binding.etAccount.setAccountMode(true);
        // Builds the label as the localized text followed by "?"; the English locale keeps the
        // formatting independent of the device locale.
        binding.tvForgetPassword.setText(
                String.format(Locale.ENGLISH, "%s%s",
                        getString(R.string.forget_the_password),
                        "?"
                )
        );
        setupToolbar();
        setupHelpers();
        UserAccountUnity.setAgreementText(this, R.string.login_means_consent, binding.tvPrivacyPolicy);
        binding.tvRegister.setText(getString(R.string.account_register) + ">>>");
    }

    @Override
    public void onOtherLoginSuccess(OtherLoginBackData backData) {
        loginWithOtherData(backData);
    }

    public final void loginWithOtherData(OtherLoginBackData backData) {
        waitDialog.showWithTimeout(R.string.logging_in, 15_000L);
        presenter.otherLogin(backData, loginType);

    }

    @Override
    public void onOtherLoginResult(int errorCode, UserLoginData data) {
        if (UserAccountUnity.handleErrorCode(this, true, errorCode) && data != null) {
            ToastUtils.showWarningToast(R.string.login_successful);
            UserAccountUnity.saveLoginData(this, data);
            if (GattUuids.getInstance().shouldOpenMain()) {
                navigateTo(MainActivity.class, false);
            } else {
                finish();
                RDApplication.getInstance().finishActivity(LoginActivity.class);
            }
        } else {
            waitDialog.dismiss();
        }
    }

    public final void loginWithFacebook() {
        // Refusing here returns before loginType changes or any provider flow starts.
        if (!binding.checkBox.isChecked()) {
            ToastUtils.showResToast(R.string.please_agree_agreement);
            return;
        }
        loginType = "5";
        facebookLogin.login(this);
    }

    public final void loginWithGoogle() {
        if (!binding.checkBox.isChecked()) {
            ToastUtils.showResToast(R.string.please_agree_agreement);
            return;
        }
        loginType = "3";
        googleLogin.signIn(googleLauncher, this);
    }

    @Override
    public void onLoginFailed() {
        ToastUtils.showResToast(R.string.login_failed);
        waitDialog.dismiss();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Resource ids in library modules are not constants, hence the suppressed lint warning on
        // this switch.
        switch (v.getId()) {
            case R.id.rl_select_cr:
                // The chosen country is shown again by onResume when this screen returns to the
                // front.
                navigateTo(CountryRegionActivity.class, false);
                break;
            case R.id.iv_facebook:
                loginWithFacebook();
                break;
            case R.id.iv_google:
                loginWithGoogle();
                break;

            case R.id.tv_forget_password:
                // Code 5 opens the forgot-password flow and code 1 the registration flow of
                // UserAccountUnity.
                UserAccountUnity.startAccountFunction(this, 5, false);
                break;
            case R.id.tv_register:
                UserAccountUnity.startAccountFunction(this, 1, false);
                break;
            case R.id.bt_sign_in:
                KeyboardUtils.hideKeyboard(RDApplication.getInstance(),
                        binding.etAccount.getEditText(),
                        binding.etPassword.getEditText());
                attemptLogin();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the country picker, so the region label
        // stays current.
        UserAccountUnity.showRegionName(this, binding.etAccount, binding.tvCr);
    }

}
