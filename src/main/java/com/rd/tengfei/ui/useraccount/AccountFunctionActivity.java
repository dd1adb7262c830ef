/*
 * One screen serves five account flows, chosen by the int extra MODEL_CODE_KEY: 1 register, 2
 * change password, 3 bind account, 4 account cancellation and 5 forgotten password, as the titles
 * set in initView show. initView reads the mode into accountMode and shows, hides or locks the
 * fields for that mode. Tapping the end of the code field runs submitAccount, which asks the
 * presenter about the account. The confirm button runs the checks in onClick and then calls the
 * presenter method for the mode. The presenter answers through the AccountView callbacks, and each
 * of them dismisses the loading indicator shown before the request. accountMode is the shared
 * state read by onClick, onSuccess, onUserNotExist and onResume.
 */
package com.rd.tengfei.ui.useraccount;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.main.MainActivity;

import app.account.AccountPresenter;

import app.binding.AccountFunctionBinding;

import app.utils.StringUtils;

import ble.gatt.GattUuids;

import callback.ConfirmCallback;

import contract.AccountView;

import helper.InputHelper;
import helper.ViewCallback;

import location.LocationCache;

import event.LocationEvent;

import toast.ToastUtils;

import analytics.AnalyticsTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc description: 注册. 忘记密码. 更改密码. 注销.
 */
public class AccountFunctionActivity extends BasePresenterActivity<AccountPresenter,
        AccountFunctionBinding> implements AccountView, ViewCallback {

    /**
     * Set from MODEL_CODE_KEY in initView; it is 0 when the extra is missing. Values 1 to 5 select
     * the flow.
     */
    public int accountMode;
    /**
     * Created only in modes 1 and 3, which is why onDestroy releases it only when it is not null.
     */
    public InputHelper viewHelper;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void onUserNotExist() {
        dismissLoading();
        ToastUtils.showResToast(R.string.user_not_exist);
        // Only in cancellation mode does a missing user end the session and close the screen; in
        // every other mode only the toast appears and the user can edit the input.
        if (accountMode == 4) {
            UserAccountUnity.logout(this);
            if (GattUuids.getInstance().isLoggedOutGuideEnabled()) {
                navigateTo(GuideActivity.class, true);
            }
            finish();
        }
    }

    @Override
    public AccountFunctionBinding createBinding() {
        return AccountFunctionBinding.inflate(LayoutInflater.from(this));
    }

    public final void bindListeners() {
        // The end tap on the code field starts the code request through submitAccount, while the
        // confirm button, the country selector and the login link go to onClick.
        binding.verCodeInput.setEndOnClickListener(this::submitAccount);
        binding.sureButton.setOnClickListener(this);
        binding.countrySelector.setOnClickListener(this);
        binding.loginText.setOnClickListener(this);
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public void onAccountChanged(String account) {
        // Reads the stored user, swaps in the new account and writes the whole bean back.
        UserBean userBean = getConfig().getUserBean();
        userBean.setAccount(account);
        getConfig().saveUser(userBean);
    }

    @Override
    public void onSuccess() {
        dismissLoading();
        // Mode 1 has no case, so for it this only dismisses loading and then finishes.
        switch (accountMode) {
            case 3: // 绑定完成
                ToastUtils.showSuccessToast(R.string.bind_successfully);
                UserBean userBean = getConfig().getUserBean();
                if (userBean != null && !StringUtils.isEmpty(userBean.getUserId())) {
                    // The platform "0" is stored and the bind event tracked only for a user with a
                    // non-empty id; the toast and navigation to Main happen either way.
                    userBean.setPlatform("0");
                    getConfig().saveUser(userBean);
                    AnalyticsTracker.getInstance().onBind(userBean.getUserId());
                }
                navigateTo(MainActivity.class, true);
                break;
            case 2:
                ToastUtils.showSuccessToast(R.string.update_pw_success);
                // After a password change the local session is dropped first, then the login
                // screen opens and the band is reconnected.
                UserAccountUnity.logout(this);
                navigateTo(LoginActivity.class, true);
                presenter.reconnectBand();
                break;
            case 5:
                ToastUtils.showSuccessToast(R.string.update_pw_success);
                break;
            case 4:
                ToastUtils.showSuccessToast(R.string.cancel_account_success);
                presenter.reconnectBand();
                UserBean cancelUserBean = getConfig().getUserBean();
                if (cancelUserBean != null && !StringUtils.isEmpty(cancelUserBean.getUserId())) {
                    AnalyticsTracker.getInstance().onUnbind(cancelUserBean.getUserId());
                }
                // Logout runs after the user id was read for tracking, since that read needs the
                // stored user.
                UserAccountUnity.logout(this);
                // Guide is opened only when isLoggedOutGuideEnabled is on. Otherwise the activity just finishes.
                if (GattUuids.getInstance().isLoggedOutGuideEnabled()) {
                    navigateTo(GuideActivity.class, true);
                }
                break;
        }
        // Reached by every mode, including 1 and any value without a case.
        finish();
    }

    @Override
    public void onRegisterSuccess(UserLoginData loginData) {
        dismissLoading();
        // The login data is saved before Main opens, so the next screen starts with the stored
        // login in place.
        UserAccountUnity.saveLoginData(this, loginData);
        ToastUtils.showSuccessToast(R.string.registration_success);
        navigateTo(MainActivity.class, true);
    }

    @Override
    public void onAlreadyExists() {
        dismissLoading();
        ToastUtils.showResToast(R.string.user_already_exists);
    }

    @Override
    public ChangesDeviceEvent getDeviceEvent() {
        return getApp().getDeviceEvent();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        EventUtils.register(this);
        // When the extra is missing the mode is 0. finish() does not return, so no branch below
        // matches and bindListeners still runs.
        accountMode = getIntent().getIntExtra("MODEL_CODE_KEY", 0);
        if (accountMode == 0) {
            finish();
        }
        if (accountMode == 5) {
            binding.accountInput.setEmailMode(true);
            binding.titleBar.setup(this, R.string.forget_the_password, true);
        } else if (accountMode == 3) {
            // Email mode is turned on only when isChineseLocale returns true; modes 1 and 3 share
            // this setup.
            binding.accountInput.setEmailMode(UserAccountUnity.isChineseLocale(this));
            if (viewHelper == null) {
                viewHelper = new InputHelper(this);
            }
            binding.countrySelector.setVisibility(View.VISIBLE);
            binding.titleBar.setup(this, R.string.bind_account, true);
            binding.passwordInput.setTextHint(R.string.input_password);
            UserAccountUnity.setAgreementText(this, R.string.account_login_read, binding.privacyText);
            binding.checkBox.setVisibility(View.VISIBLE);
            binding.privacyText.setVisibility(View.VISIBLE);
            binding.sureButton.setText(R.string.text_bind_agress);
        } else if (accountMode == 2) {
            binding.titleBar.setup(this, R.string.change_the_password, true);
            // Modes 2 and 4 fill in the stored account and lock the field, so their requests
            // always use the current user's account.
            binding.accountInput.setText(getAppConfig().getUserBean().getAccount());
            binding.accountInput.setEnabled(false);
        } else if (accountMode == 4) {
            binding.titleBar.setup(this, R.string.account_cancellation, true);
            // Both password fields are hidden in mode 4, which matches onClick skipping the
            // password checks for that mode.
            binding.passwordInput.setVisibility(View.GONE);
            binding.passwordAgainInput.setVisibility(View.GONE);
            binding.accountInput.setText(getAppConfig().getUserBean().getAccount());
            binding.accountInput.setEnabled(false);
        } else if (accountMode == 1) {
            binding.accountInput.setEmailMode(UserAccountUnity.isChineseLocale(this));
            if (viewHelper == null) {
                viewHelper = new InputHelper(this);
            }
            binding.countrySelector.setVisibility(View.VISIBLE);
            binding.loginText.setVisibility(View.VISIBLE);
            binding.titleBar.setup(this, R.string.text_register, true);
            binding.passwordInput.setTextHint(R.string.account_placeholder_pwd);
            UserAccountUnity.setAgreementText(this, R.string.register_means_consent, binding.privacyText);
            binding.checkBox.setVisibility(View.VISIBLE);
            binding.privacyText.setVisibility(View.VISIBLE);
            binding.sureButton.setText(R.string.account_login_agree_signup);
            // The login link label is the localized login string followed by ">>>".
            binding.loginText.setText(getString(R.string.account_login) + ">>>");
        }
        bindListeners();
    }

    private void submitAccount() {
        if (!UserAccountUnity.checkAccountFormat(this,
                binding.accountInput.getText())) {
            return;
        }
        setLoadingProgress(R.string.text_loading);
        // The flag is true only in modes 1 and 3, the modes that create or bind an account; modes
        // 2, 4 and 5 pass false.
        presenter.queryAccountState(binding.accountInput.getText(),
                accountMode == 3 || accountMode == 1);
    }

    @Override
    public void onTokenReceived(String token) {
        getApp().recordEvent("token", token);
    }

    @Override
    public void showError(int errorCode) {
        dismissLoading();
        UserAccountUnity.handleErrorCode(this, false, errorCode);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The checks run in this order: account format, the agreement box (checked only when
        // visible, that is in modes 1 and 3), a non-empty code, then the password format and a
        // match between both fields outside mode 4. Any failure returns before loading is shown.
        if (id == R.id.bt_sure) {
            if (!UserAccountUnity.checkAccountFormat(this,
                    binding.accountInput.getText())) {
                return;
            }
            if (binding.checkBox.getVisibility() == View.VISIBLE && !binding.checkBox.isChecked()) {
                ToastUtils.showResToast(R.string.please_agree_agreement);
                return;
            }
            if (StringUtils.isEmpty(binding.verCodeInput.getText())) {
                ToastUtils.showResToast(R.string.input_verification_code);
                return;
            }
            if (accountMode != 4 &&
                    !UserAccountUnity.checkPasswordFormat(this, binding.passwordInput.getText())) {
                return;
            }
            // The two fields must match exactly; for example "abc123" and "abc123 " count as
            // different.
            if (accountMode != 4 &&
                    !binding.passwordInput.getText().equals(binding.passwordAgainInput.getText())) {
                ToastUtils.showResToast(R.string.password_not_match);
                return;
            }
            setLoadingProgress(R.string.text_loading);
            // Both password modes send the phone-or-email flag, the current language code, the
            // account, the repeated password (equal to the first after the check above) and the
            // code.
            if (accountMode == 5 ||
                    accountMode == 2) { // 重置密码
                presenter.resetPassword(UserAccountUnity.isPhoneNumber(
                                binding.accountInput.getText()), getLanguageHelper().getCurrentLanguage().code,
                                binding.accountInput.getText(), binding.passwordAgainInput.getText(),
                                binding.verCodeInput.getText());
            } else if (accountMode == 3) { // 绑定账户
                // In bind mode a guest session uses registerGuest and any other session uses
                // register.
                if (UserAccountUnity.isGuestLogin(this)) {
                    presenter.registerGuest(UserAccountUnity.isPhoneNumber(
                                    binding.accountInput.getText()), getLanguageHelper().getCurrentLanguage().code,
                                    binding.accountInput.getText(),binding.passwordAgainInput.getText(),
                                    binding.verCodeInput.getText());
                } else {
                    presenter.register(UserAccountUnity.isPhoneNumber(
                                    binding.accountInput.getText()), getLanguageHelper().getCurrentLanguage().code,
                                    binding.accountInput.getText(),binding.passwordAgainInput.getText(),
                                    binding.verCodeInput.getText());
                }
            } else if (accountMode == 4) { // 删除账户
                presenter.cancelAccount(binding.verCodeInput.getText());
            } else if (accountMode == 1) { // 注册
                // Registration goes through loginByCode with the same arguments as the other
                // calls.
                presenter.loginByCode(UserAccountUnity.isPhoneNumber(
                                binding.accountInput.getText()), getLanguageHelper().getCurrentLanguage().code,
                                binding.accountInput.getText(),binding.passwordAgainInput.getText(),
                                binding.verCodeInput.getText());
            }

        } else if (id == R.id.tv_login) {
            navigateTo(LoginActivity.class, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with EventUtils.register at the start of initView.
        EventUtils.unregister(this);
        if (viewHelper != null) {
            viewHelper.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The selector is attached on each resume, and only in the two modes where initView made
        // it visible.
        if (accountMode == 3 ||
                accountMode == 1) {
            binding.countrySelector.attachTo(binding.accountInput);
        }
    }

    @Override
    public boolean isConnected() {
        // Inverts isDisconnected, so this is true while the app is not disconnected.
        return !getApp().isDisconnected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLocation(LocationEvent event) {
    }

    @Override
    public void onDataChanged(ConfirmCallback callback,
                              boolean isTab, int type, int index) {
        // Only tab changes trigger the location load; all other changes are ignored.
        if (isTab) {
            LocationCache.getInstance().loadLocation().isNotData();
        }
    }

    @Override
    public void initData() {}

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onRequestSuccess() {
        dismissLoading();
        ToastUtils.showSuccessToast(R.string.request_successful);
        // The code field's countdown starts only after the request reported success.
        binding.verCodeInput.startCountdown();
    }
}
