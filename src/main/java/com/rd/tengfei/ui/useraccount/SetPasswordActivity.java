/*
 * Collects a new password twice, checks it, and sends one of three account requests. The integer
 * mode from the launching intent picks the request: 3 registers, 1 sets a password, 2 changes it.
 * initView runs init before setupTitleBar, because the title is built from the mode and account
 * that init reads. The presenter answers through the SetPasswordView callbacks, which store user
 * data, log out or move to another screen.
 */
package com.rd.tengfei.ui.useraccount;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.main.MainActivity;

import app.notification.PrefsManager;

import app.binding.ChangePasswordBinding;

import app.utils.KeyboardUtils;

import toast.ToastUtils;

import ble.gatt.GattUuids;

import contract.SetPasswordView;

import presenter.SetPasswordPresenter;

public class SetPasswordActivity extends BasePresenterActivity<SetPasswordPresenter, ChangePasswordBinding> implements SetPasswordView {
    /**
     * Shown on submit and closed by each result callback; created in init, so it is only usable
     * after initView.
     */
    public WaitDialog loginDialog;
    /**
     * 账号
     */
    public String account = "";
    /**
     * 0 is also the default when the intent carries no mode, and init treats that as invalid.
     */
    public int modelCode = 0;
    public PrefsManager userInfoManager;

    @Override
    public ChangePasswordBinding createBinding() {
        return ChangePasswordBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public SetPasswordPresenter createPresenter() {
        return new SetPasswordPresenter(this);
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        init();

        setupTitleBar();

    }

    public final void init() {
        Intent intent = getIntent();
        // These keys are the ones UserAccountUnity.startAccountFunctionWithAccount writes.
        modelCode = intent.getIntExtra("MODEL_CODE_KEY", 0);
        account = intent.getStringExtra("ACCOUNT_KEY");
        if (modelCode == 0) {
            finish();
        }

        // checkAccountFormat shows its own toast before returning false, so an empty or malformed
        // account closes the screen with a message.
        if (!UserAccountUnity.checkAccountFormat(this, account)) {
            finish();
        }
        userInfoManager = getAppConfig();
        loginDialog = new WaitDialog(this);

    }

    public final void setupTitleBar() {

        // Modes 3 and 1 share a heading, and only mode 1 adds a "login" title action that just
        // closes this screen. Any other mode leaves the title as the layout defines it.
        switch (modelCode) {
            case 3:
                binding.titleMsg.setText(R.string.set_login_password);
                binding.titleBar.initTitle(this, R.string.set_login_password,true);
                break;
            case 1:
                binding.titleMsg.setText(R.string.set_login_password);
                binding.titleBar.initTitle(this, R.string.set_login_password,true);
                binding.titleBar.setTitleText(R.string.text_login);
                binding.titleBar.setOnTitleTextClickListener(this::onTitleTextClick);
                break;
            case 2:
                binding.titleMsg.setText(R.string.change_the_password);
                binding.titleBar.initTitle(this, R.string.change_the_password,true);
                break;
        }
    }

    private void onTitleTextClick(View view) {
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Only the submit button is handled; other clicks fall through and do nothing.
        switch (v.getId()) {
            case R.id.bt_sign_in://提交按钮
                KeyboardUtils.hideKeyboard(RDApplication.getInstance(), binding.passwordInput.getEditText(), binding.passwordAgainInput.getEditText());
                String password = binding.passwordInput.getText().trim();
                String passwordAgain = binding.passwordAgainInput.getText().trim();
                // Both fields are checked on their own, so an empty or short entry (under 8
                // characters after trim) stops here with a toast. The equality test runs only
                // after both pass.
                if (!UserAccountUnity.checkPasswordFormat(SetPasswordActivity.this, password)) {
                    return;
                }

                if (!UserAccountUnity.checkPasswordFormat(SetPasswordActivity.this, passwordAgain)) {
                    return;
                }

                if (!password.equals(passwordAgain)) {
                    ToastUtils.showLongToast(getString(R.string.password_not_match));
                    return;
                }
                // Shown before the request is sent. onRequestFailed, onRegisterSuccess,
                // onBindSuccess and onPasswordChanged dismiss it.
                loginDialog.showLoading(R.string.logging_in, 15_000L);
                // Same mode dispatch as setupTitleBar; an unknown mode sends no request.
                switch (modelCode) {
                    case 3:
                        requestRegister(password);
                        break;
                    case 1:
                        requestSetPassword(password);
                        break;
                    case 2:
                        requestChangePassword(password);
                        break;
                }

                break;
        }

    }

    public final void requestChangePassword(String password) {
        // The request carries the isChineseLocale flag and the current language code along with
        // the account and new password.
        presenter.changePassword(UserAccountUnity.isChineseLocale(this), getLanguageHelper().getCurrentLanguage().code, account, password);
    }

    public final void requestSetPassword(String password) {
        presenter.setPassword(UserAccountUnity.isChineseLocale(this), getLanguageHelper().getCurrentLanguage().code, account, password);
    }


    public final void requestRegister(String password) {
        // isLoggedIn is also true for guest sessions. When it is false, the screen shows a failure
        // toast and closes without sending.
        if (UserAccountUnity.isLoggedIn(this)) {
            presenter.register(UserAccountUnity.isChineseLocale(this), getLanguageHelper().getCurrentLanguage().code, account, password);
        } else {
            ToastUtils.showResToast(R.string.request_failed);
            finish();
        }
    }


    @Override
    public void onRequestFailed(FailBean failBean) {
        // isLogin is true, so unrecognised codes show the "login failed" toast. Token and expiry
        // codes can log the user out and leave this screen.
        UserAccountUnity.handleErrorCode(this, true, failBean.getErrorCode().getCode());

        loginDialog.dismiss();

    }

    @Override
    public void onRegisterSuccess(UserLoginData userLoginData) {
        loginDialog.dismiss();
        ToastUtils.showResToast(R.string.registration_success);
        UserAccountUnity.saveLoginData(this, userLoginData);

        // In clear-task mode the whole stack is closed before MainActivity opens. Otherwise only
        // this screen and LoginActivity close, returning to whatever started the login flow.
        if (GattUuids.getInstance().isClearTaskMode()) {
            RDApplication.getInstance().finishAllActivities();
            navigateTo(MainActivity.class, false);
        } else {
            finish();
            RDApplication.getInstance().finishActivity(LoginActivity.class);
        }
    }


    @Override
    public void onBindSuccess(String s) {
        // Only the account field of the stored user is changed; the other saved fields are kept.
        UserBean userBean = userInfoManager.getUser();
        userBean.setAccount(account);
        userInfoManager.saveUser(userBean);

        ToastUtils.showResToast(R.string.bind_successfully);
        loginDialog.dismiss();
        finish();
    }

    @Override
    public void onPasswordChanged(String s) {
        loginDialog.dismiss();
        ToastUtils.showResToast(R.string.successfully_modified);
        // The session is cleared so the user must sign in again with the new password.
        // LoginActivity is opened in both branches below.
        UserAccountUnity.logout(this);
        if (GattUuids.getInstance().isClearTaskMode()) {
            RDApplication.getInstance().finishAllActivities();
        } else {
            finish();
            RDApplication.getInstance().finishActivity(AccountSecurityActivity.class);
        }
        navigateTo(LoginActivity.class, false);
    }


}
