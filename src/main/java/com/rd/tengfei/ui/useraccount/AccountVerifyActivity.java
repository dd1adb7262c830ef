/*
 * Checks an account before another flow continues, with the mode read from MODEL_CODE_KEY: 1
 * register, 2 verify, 3 bind and 4 cancellation. The end tap on the code field runs onEndClick,
 * which shows a 15-second wait dialog and asks whether the account is registered.
 * onQueryRegisterResult requests a code only when the registration state fits the mode, and
 * onSendCodeResult starts the countdown. The next button runs verifyInput, which checks the code
 * through the presenter. onVerifyResult then either forwards to the account function screen with
 * the verified account or, in mode 4, cancels the account. inputAccount is shared state that both
 * the end tap and the next button overwrite.
 */
package com.rd.tengfei.ui.useraccount;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.user.AccountCancellationRes;
import com.rd.rdhttp.bean.http.user.UserQueryRegisterRes;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.item.EditTextItem;

import app.account.AccountVerifyPresenter;

import app.binding.VerifyAccountBinding;

import app.utils.StringUtils;
import app.utils.KeyboardUtils;

import ble.gatt.GattUuids;

import contract.VerifyView;

import toast.ToastUtils;

/**
 * @desc description: 其他逻辑操作需要先验证账户存在与否.
 */
public class AccountVerifyActivity extends BasePresenterActivity<AccountVerifyPresenter,
        VerifyAccountBinding> implements EditTextItem.EndClickListener, VerifyView {

    /**
     * Holds the trimmed account from the latest onEndClick or verifyInput; sendCode, the forwarded
     * intent and verifyAndCancel all use this value.
     */
    public String inputAccount = "";
    public int mode = 0;
    public WaitDialog waitDialog;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    public final void verifyInput() {
        // Trimmed so spaces around the input do not fail the format check or the later comparison.
        inputAccount = binding.accountInput.getText().trim();
        if (!UserAccountUnity.checkAccountFormat(this, inputAccount)) {
            return;
        }
        String verifyCode = binding.verCodeInput.getText().trim();
        if (StringUtils.isEmpty(verifyCode)) {
            ToastUtils.showLongToast(getString(R.string.input_verification_code));
            return;
        }
        presenter.verifyCode(inputAccount, verifyCode);
    }

    public final void verifyAndCancel() {
        if (!UserAccountUnity.isLoggedIn(this)) {
            ToastUtils.showResToast(R.string.request_failed);
            finish();
            return;
        }
        UserBean userBean = getAppConfig().getUserBean();
        if (userBean.getAccount().equals(inputAccount)) {
            presenter.cancelAccount();
        } else {
            ToastUtils.showResToast(R.string.request_failed);
            finish();
        }
    }

    @Override
    public AccountVerifyPresenter createPresenter() {
        return new AccountVerifyPresenter(this);
    }

    @Override
    public VerifyAccountBinding createBinding() {
        return VerifyAccountBinding.inflate(LayoutInflater.from(this));
    }

    public final void setupTitle() {
        // Only mode 1 shows the bottom layout and a login text on the right of the title bar, and
        // tapping that text closes this screen. Other values leave the layout as inflated.
        switch (mode) {
            case 1:
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.titleMsg.setText(R.string.text_register);
                binding.titleBar.setup(this, R.string.text_register, true);
                binding.titleBar.setRightText(R.string.text_login);
                binding.titleBar.setOnTitleTextClickListener(this::onBackClicked);
                break;
            case 2:
                binding.bottomLayout.setVisibility(View.GONE);
                binding.titleMsg.setText(R.string.verify_account);
                binding.titleBar.setup(this, R.string.verify_account, true);
                break;
            case 3:
                binding.bottomLayout.setVisibility(View.GONE);
                binding.titleMsg.setText(R.string.bind_account);
                binding.titleBar.setup(this, R.string.bind_account, true);
                break;
            case 4:
                binding.bottomLayout.setVisibility(View.GONE);
                binding.titleMsg.setText(R.string.account_cancellation);
                binding.titleBar.setup(this, R.string.account_cancellation, true);
                break;
        }
        binding.verCodeInput.setEndOnClickListener(this);
    }

    private void onBackClicked(View view) {
        finish();
    }

    public final void init() {
        mode = getIntent().getIntExtra("MODEL_CODE_KEY", 0);
        // finish() does not return, so the wait dialog is still created and setupTitle then
        // matches no case.
        if (mode == 0) {
            finish();
        }
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initData() {}

    public final void sendCode() {
        presenter.sendVerifyCode(inputAccount); // 先请求验证码
    }

    @Override
    public void initView() {
        init();
        setupTitle();
        UserAccountUnity.setAgreementText(this, R.string.register_means_consent, binding.privacyPolicyText);
    }

    @Override
    public void onEndClick() { // 验证账号存在与否
        inputAccount = binding.accountInput.getText().trim();
        if (!UserAccountUnity.checkAccountFormat(this, inputAccount)) {
            return;
        }
        // The timeout is 15 * 1000 = 15000 ms. The dialog stays up through the query and any code
        // sending; onQueryRegisterResult, onSendCodeResult or onFailure dismiss it.
        waitDialog.showWithTimeout(R.string.progress_dialog_message, 15 * 1000);
        startRegisterCheck();
    }

    public final void startRegisterCheck() {
        presenter.queryRegister(inputAccount);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_select_cr) {
            navigateTo(CountryRegionActivity.class, false);
        } else if (id == R.id.bt_next) {
            KeyboardUtils.hideKeyboard(RDApplication.getInstance(),
                    binding.accountInput.getEditText(), binding.verCodeInput.getEditText());
            // The agreement box is required only in registration mode.
            if (mode == 1 && !binding.checkBox.isChecked()) {
                ToastUtils.showResToast(R.string.please_agree_agreement);
                return;
            }
            verifyInput();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UserAccountUnity.showRegionName(this,
                binding.accountInput, binding.crText);
    }

    @Override
    public void onVerifyResult(int code) {
        if (UserAccountUnity.handleErrorCode(this, false, code)) {
            if (mode == 1 ||
                    mode == 2 ||
                    mode == 3) {
                // Modes 1 to 3 pass the same mode and the verified account on to the account
                // function screen.
                UserAccountUnity.startAccountFunctionWithAccount(this,
                        mode, inputAccount, true);
            } else if (mode == 4) {
                verifyAndCancel();
            }
        } else {
            // On failure the code field is cleared so the user must enter a new code.
            binding.verCodeInput.setText("");
            waitDialog.dismiss();
        }
    }

    @Override
    public void onQueryRegisterResult(UserQueryRegisterRes response) {
        if (UserAccountUnity.handleErrorCode(this,
                false, response.getCode())) {
            // Modes 1 and 3 need an unregistered account and modes 2 and 4 a registered one; only
            // then is a code sent. A mismatch shows a toast and closes the dialog.
            switch (mode) {
                case 3:
                case 1:
                    if (response.isRegister()) {
                        ToastUtils.showLongResToast(R.string.user_already_exists);
                        waitDialog.dismiss();
                    } else {
                        // The wait dialog stays open here; onSendCodeResult dismisses it.
                        sendCode();
                    }
                    break;
                case 2:
                case 4:
                    if (response.isRegister()) {
                        sendCode();
                    } else {
                        ToastUtils.showLongResToast(R.string.user_not_exist);
                        waitDialog.dismiss();
                    }
                    break;
            }
        } else {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onFailure(FailBean failBean) { // 接口请求失败
        // The dialog is closed before the error is reported so the message is not hidden behind
        // it.
        waitDialog.dismiss();
        UserAccountUnity.handleErrorCode(this,
                false, failBean.getErrorCode().getCode());
    }

    @Override
    public void onSendCodeResult(int code) {
        if (UserAccountUnity.handleErrorCode(this, false, code)) {
            binding.verCodeInput.startCountdown();
            ToastUtils.showSuccessToast(R.string.sent_successfully);
        }
        // The dialog closes whether or not the code was sent; the countdown and toast happen only
        // when handleErrorCode returns true.
        waitDialog.dismiss();
    }

    @Override
    public void onCancelSuccess(AccountCancellationRes response) { // 接口执行成功
        if (UserAccountUnity.handleErrorCode(this, false, response.getCode())) {
            UserAccountUnity.logout(this);
            if (GattUuids.getInstance().isLoggedOutGuideEnabled()) {
                RDApplication.getInstance().clearSession();
                // Here the guide flag leads to the login screen, not the guide.
                navigateTo(LoginActivity.class, false);
            } else {
                finish();
                // Without isLoggedOutGuideEnabled, the account screen is also closed so back does not return to
                // it for a cancelled account.
                RDApplication.getInstance().removeActivity(AccountSecurityActivity.class);
            }
        }
    }
}
