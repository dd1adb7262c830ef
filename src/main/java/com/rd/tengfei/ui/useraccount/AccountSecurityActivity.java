/*
 * Account and security screen offering sign-out, binding or changing the account, and account
 * cancellation. onResume reloads the stored user and sets noAccount from whether its account is
 * empty. That flag picks both the account item's target (bind in mode 3, change password in mode
 * 2) and the cancellation path: without an account the presenter cancels directly, and with one
 * the mode 4 screen with code verification opens. The presenter reports through onLogoutSuccess,
 * onCancelSuccess and onCancelFailed. Both success paths end the local session, then either clear
 * the app session and open the guide or just finish, depending on the guide flag.
 */
package com.rd.tengfei.ui.useraccount;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.user.AccountCancellationRes;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.dialog.MessageDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.account.CancelAccountPresenter;

import app.binding.AccountSecurityBinding;

import app.utils.StringUtils;

import ble.gatt.GattUuids;

import contract.CancelAccountView;

import toast.ToastUtils;

public class AccountSecurityActivity extends BasePresenterActivity<CancelAccountPresenter, AccountSecurityBinding>
        implements CancelAccountView {

    public MessageDialog cancelDialog; // 提示注销操作
    public MessageDialog signOutDialog; // 提示退出操作
    public UserBean userBean;
    /**
     * Stays true until onResume reads the stored account; an empty account keeps it true.
     */
    public boolean noAccount = true; // 默认为未开户

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
        userBean = getAppConfig().getUserBean();
    }

    @Override
    public CancelAccountPresenter createPresenter() {
        return new CancelAccountPresenter(this);
    }

    @Override
    public AccountSecurityBinding createBinding() {
        return AccountSecurityBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void onLogoutSuccess() { // 退出登录成功
        UserAccountUnity.logout(this);
        // With the guide flag the app session is cleared and the guide opens; without it only this
        // screen closes.
        if (GattUuids.getInstance().isLoggedOutGuideEnabled()) {
            RDApplication.getInstance().clearSession();
            navigateTo(GuideActivity.class, false);
        } else {
            finish();
        }
    }

    /**
     * A user who is not logged in gets a failure toast and the screen closes without any request
     * being sent.
     */
    public final void verifyAndCancel() {
        if (!UserAccountUnity.isLoggedIn(this)) {
            ToastUtils.showResToast(R.string.request_failed);
            finish();
            return;
        }
        presenter.cancelAccount();
    }

    @Override
    public void onCancelSuccess(AccountCancellationRes response) { // 接口执行成功
        // Logout and navigation happen only when handleErrorCode returns true for the response
        // code; otherwise that call alone handles the result.
        if (UserAccountUnity.handleErrorCode(this, false,response.getCode())) {
            UserAccountUnity.logout(this);
            if (GattUuids.getInstance().isLoggedOutGuideEnabled()) {
                RDApplication.getInstance().clearSession();
                navigateTo(GuideActivity.class, false);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCancelFailed(FailBean failBean) { // 接口执行失败
        // Failure only passes the error code to handleErrorCode, and the screen stays open.
        UserAccountUnity.handleErrorCode(this, false,
                failBean.getErrorCode().getCode());
    }

    private void onCancelAccountConfirmed(boolean confirmed) {
        if (confirmed) {
            if (noAccount) {
                verifyAndCancel();
            } else {
                // Users with an account cancel through the mode 4 screen, which requires a
                // verification code, instead of calling the presenter here.
                UserAccountUnity.startAccountFunction(this,
                        4, false);
            }
        }
    }

    private void onSignOutConfirmed(boolean confirmed) {
        if (confirmed) {
            presenter.logout();
        }
    }

    @Override
    public void initView() {
        binding.titleBar.setup(this, R.string.account_and_security, true);
        if (UserAccountUnity.isGuestLogin(this)) {
            binding.signOutButton.setText(R.string.go_to_login);
        } else {
            binding.signOutButton.setText(R.string.sign_out);
        }
        cancelDialog = new MessageDialog(this);
        cancelDialog.setMessage(R.string.account_cancellation_tip);
        cancelDialog.setMessageColor(R.color.red);
        cancelDialog.setConfirmListener(this::onCancelAccountConfirmed);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_sing_out) {
            // Guests leave at once and go to login without a confirmation; other users get a
            // sign-out dialog that is built on first use and then reused.
            if (UserAccountUnity.isGuestLogin(this)) {
                UserAccountUnity.logout(this);
                navigateTo(LoginActivity.class, true);
            } else {
                if (signOutDialog == null) {
                    signOutDialog = new MessageDialog(this);
                    // The dialog text is the sign-out string with "?" appended.
                    signOutDialog.setMessageText(getResources().getString(R.string.sign_out) + "?");
                    signOutDialog.setConfirmListener(this::onSignOutConfirmed);
                }
                signOutDialog.show();
            }
        } else if (id == R.id.mi_account) {
            // No account opens binding (mode 3) and an existing account opens password change
            // (mode 2).
            if (noAccount) { // 未开户
                UserAccountUnity.startAccountFunction(this, 3, false);
            } else {
                UserAccountUnity.startAccountFunction(this, 2, false);
            }
        } else if (id == R.id.mi_account_cancellation) {
            cancelDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        userBean = getAppConfig().getUserBean();
        // Recomputed on every resume, so coming back from binding updates both the label and the
        // routing in onClick and onCancelAccountConfirmed.
        noAccount = StringUtils.isEmpty(userBean.getAccount());
        if (noAccount) {
            binding.accountItem.setHint(R.string.bind_account);
        } else {
            binding.accountItem.setHint(R.string.change_the_password);
        }
        // Both items are shown only with isAccountUiEnabled on and a logged-in user. Guests may bind an
        // account but never see cancellation.
        if (GattUuids.getInstance().isAccountUiEnabled()
                && UserAccountUnity.isLoggedIn(this)) {
            binding.cancelItem.setVisibility(View.VISIBLE);
            binding.accountItem.setVisibility(View.VISIBLE);
            if (UserAccountUnity.isGuestLogin(this)) {
                binding.cancelItem.setVisibility(View.GONE);
                binding.accountItem.setVisibility(View.VISIBLE);
            }
        } else {
            binding.accountItem.setVisibility(View.GONE);
            binding.cancelItem.setVisibility(View.GONE);
        }
    }
}
