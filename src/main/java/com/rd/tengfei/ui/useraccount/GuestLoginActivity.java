/*
 * Lets a user enter as a guest with a nickname and an optional avatar. A text watcher keeps the
 * in-memory user's nickname in step with the input, and tapping the avatar goes through a
 * permission request, the picker dialog, image scaling and the avatar store, whose path is saved
 * into the user and the app config. The sign-in branch hides the keyboard, rejects an empty
 * nickname with a toast and hands nickname and avatar to UserAccountUnity.enterAsGuest.
 */
package com.rd.tengfei.ui.useraccount;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import app.account.PlaceholderPresenter;
import app.binding.GuestLoginBinding;
import app.utils.BitmapScaler;
import app.utils.KeyboardUtils;
import app.utils.StringUtils;

import callback.ConfirmCallback;

import app.ui.GuestLoginView;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import avatar.AvatarStore;

import picker.AvatarPickerDialog;

import toast.ToastUtils;

public class GuestLoginActivity extends BasePresenterActivity<PlaceholderPresenter, GuestLoginBinding> implements GuestLoginView {
    /**
     * Fresh UserBean made in initData and filled as the user types and picks an avatar.
     */
    public UserBean user;
    public AvatarPickerDialog avatarDialog;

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
        user = new UserBean();
        // Listeners are attached only after user exists, because the text watcher writes into it.
        bindListeners();
    }

    @Override
    public GuestLoginBinding createBinding() {
        return GuestLoginBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public PlaceholderPresenter createPresenter() {
        return new PlaceholderPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBar.initTitle(this, R.string.guest_login, true);
        avatarDialog = new AvatarPickerDialog(this, this::onAvatarSelected);
    }

    public final void bindListeners() {
        // Clicks from these views reach onClick below through this activity acting as the
        // listener.
        binding.clear.setOnClickListener(this);
        binding.avatar.setOnClickListener(this);
        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Trimmed, so input of only spaces becomes empty and is rejected at sign-in.
                    user.setNickName(s.toString().trim());
                }
            }
        });
    }

    /**
     * Returns early if scaling the picked image fails; the user is saved only when the store
     * yields a non-empty path, and the avatar view is reloaded in either of those cases.
     */
    public final void onAvatarSelected(String uri) {
        if (!BitmapScaler.scale(uri)) {
            return;
        }
        String n = AvatarStore.getInstance().getAvatarPath(this);
        if (!StringUtils.isEmpty(n)) {
            user.setAvatar(n);
            getAppConfig().saveUser(user);
        }
        UserAccountUnity.loadAvatar(this, binding.avatar);
    }

    /**
     * Permission callback: the picker opens only when confirmed is true.
     */
    private void showAvatarPicker(ConfirmCallback callback, boolean confirmed) {
        if (!confirmed) {
            return;
        }
        avatarDialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_clear) {
            binding.input.setText("");
        } else if (id == R.id.iv_avatar) {
            getPermissionHelper().request(this::showAvatarPicker);
        } else if (id == R.id.bt_sign_in) {
            KeyboardUtils.hideKeyboard(RDApplication.getInstance(), binding.input);
            if (StringUtils.isEmpty(user.getNickName())) {
                ToastUtils.showTextToast(getResources().getString(R.string.please_enter_nickname));
                return;
            }
            UserAccountUnity.enterAsGuest(this, user.getNickName(), user.getAvatar(), true);
        }
    }


}
