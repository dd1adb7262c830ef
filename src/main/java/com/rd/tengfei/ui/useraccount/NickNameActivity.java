/*
 * Edits the stored user's nickname. initData loads the user from the app config, fills the input
 * and shows how many of 20 characters remain; onStart posts message 0 after 500 ms, and
 * handleMessage answers it by focusing the input and opening the keyboard. Saving from the title
 * bar trims the input, rejects empty text, closes unchanged if the name is the same, and either
 * commits locally for guests or sends it to the presenter behind a wait dialog, committing once
 * the reply is accepted.
 */
package com.rd.tengfei.ui.useraccount;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.binding.NickNameBinding;
import app.utils.StringUtils;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.FailBean;
import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import profileview.NickNameView;

import handlers.CountdownHandler;

import toast.ToastUtils;

import profile.NickNamePresenter;

import java.util.Locale;

public class NickNameActivity extends BasePresenterActivity<NickNamePresenter, NickNameBinding>
        implements TextWatcher, NickNameView {
    /**
     * Never null after initData, which replaces a missing nickname with an empty string.
     */
    public String nickName = "";
    /**
     * Loaded from the app config in initData; commitNickName updates and saves it.
     */
    public UserBean user;
    public WaitDialog waitDialog;
    /**
     * Created with this activity; onStart posts message 0 to it after a delay.
     */
    public CountdownHandler handler;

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
        handler = new CountdownHandler(this);
        user = getAppConfig().getUser();
        waitDialog = new WaitDialog(this);
        nickName = user.getNickName();
        if (StringUtils.isEmpty(nickName)) {
            nickName = "";
        }
        binding.nickNameInput.setText(nickName);
        // Remaining count is 20 minus the current length, e.g. a stored name of 5 characters shows
        // 15.
        binding.countText.setText(
                String.format(Locale.ENGLISH,
                        getString(R.string.enter_limit),
                        Integer.toString(20 - nickName.length()))
        );
        // Attached after setText, so filling the field does not trigger onTextChanged; the count
        // above covers the initial text.
        binding.nickNameInput.addTextChangedListener(this);
        bindListeners();
    }

    /**
     * Clearing the field fires the text watcher, which resets the counter to 20.
     */
    private void clearNickName(View v) {
        nickName = "";
        binding.nickNameInput.setText("");
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            EditText editText = binding.nickNameInput;
            focusInput(editText);
        }
    }

    private void onTitleClicked(View v) {
        saveNickName();
    }

    @Override
    public NickNameBinding createBinding() {
        return NickNameBinding.inflate(LayoutInflater.from(this));
    }

    public final void bindListeners() {
        binding.clearLayout.setOnClickListener(this::clearNickName);
    }

    public final void saveNickName() {
        nickName = binding.nickNameInput.getText().toString().trim();
        if (StringUtils.isEmpty(nickName)) {
            // Empty or spaces-only input stops here with a toast and nothing saved.
            ToastUtils.showSuccessToast(R.string.please_enter_nickname);
            return;
        }

        // An unchanged name closes the screen without any save or server call.
        if (nickName.equals(user.getNickName())) {
            finish();
            return;
        }

        // Guests are saved locally at once; other users are saved only after the presenter's reply
        // passes handleErrorCode in onNickNameSaved.
        if (UserAccountUnity.isGuestLogin(this)) {
            commitNickName();
        } else {
            waitDialog.showWithTimeout(R.string.progress_dialog_message, 15_000L);
            presenter.updateNickName(nickName, user);
        }
    }

    public final void commitNickName() {
        user.setNickName(nickName);
        getAppConfig().saveUser(user);
        ToastUtils.showWarningToast(R.string.successfully_modified);
        finish();
    }

    public final void focusInput(EditText editText) {
        // Focusable flags are set before requestFocus so the field can take focus; the last step
        // puts the cursor at the end of the text.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        );
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setSelection(editText.getText().toString().length());
    }

    @Override
    public NickNamePresenter createPresenter() {
        return new NickNamePresenter(this);
    }

    @Override
    public void onNickNameSaved(int errorCode) {
        waitDialog.dismiss();
        if (UserAccountUnity.handleErrorCode(this, true, errorCode)) {
            commitNickName();
        }
    }

    @Override
    public void onFail(FailBean failBean) {
        UserAccountUnity.handleErrorCode(this, true, failBean.getErrorCode().getCode());
        waitDialog.dismiss();
    }

    @Override
    public void initView() {
        binding.titleBar.initTitle(this, R.string.change_username, true);
        binding.titleBar.setRightText(R.string.button_save);
        binding.titleBar.setOnTitleTextClickListener(this::onTitleClicked);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted on every start, so returning to this screen focuses the input again after 500 ms.
        handler.sendEmptyMessageDelayed(0, 500L);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputed from the new text length, e.g. 8 characters shows 12 remaining.
        binding.countText.setText(
                String.format(Locale.ENGLISH,
                        getString(R.string.enter_limit),
                        Integer.toString(20 - s.length()))
        );
    }


}
