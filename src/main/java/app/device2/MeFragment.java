/*
 * Drives the profile screen: the user block, menu rows that open personal data, help, about,
 * settings and QR screens, and the avatar change flow. initView registers for events and builds
 * the wait dialog. Click listeners, the avatar picker and the first device-state pass are only set
 * up in onFirstVisible, so taps before that reach nothing. Device events decide which QR rows show
 * through handleEvent, handleDeviceChange and updateQrPanels. Watch-setting events refresh the
 * user block. An avatar tap first goes through the activity's permission helper; once it is
 * granted, the picked path goes with the current user to the presenter for upload, with the wait
 * dialog shown around it.
 */
package app.device2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.QrAppListBean;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.ui.qrcode.QrCodeActivity;
import com.rd.tengfei.ui.setting.AboutActivity;
import com.rd.tengfei.ui.setting.MyQrCodeActivity;
import com.rd.tengfei.ui.setting.PersonalDataActivity;
import com.rd.tengfei.ui.setting.SettingActivity;
import com.rd.tengfei.ui.setting.UserHelpActivity;
import com.rd.tengfei.ui.useraccount.GuideActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;
import com.rd.tengfei.view.item.MeLevelAndCodeItem;

import app.binding.MeFragmentBinding;

import app.store.AvatarStore;

import app.utils.StringUtils;

import app.dialog.AvatarPickerDialog;

import app.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter.device.AvatarPresenter;

import ble.gatt.GattUuids;

import app.listener.MeFragmentListener;

import app.ui.StatusBarHelper;

import toast.ToastUtils;

import callback.ConfirmCallback;

/**
 * Profile page. Which QR entries show depends on the device platform and the stored QR app list.
 * The user info block depends on isAccountUiEnabled and login state.
 */
public class MeFragment extends BaseFragment<AvatarPresenter, MeFragmentBinding> implements MeFragmentListener {
    /**
     * Built in bindClickListeners; the path it picks goes to saveUserName.
     */
    public AvatarPickerDialog avatarPicker;
    public WaitDialog waitDialog;
    /**
     * Re-read from the app config on every refreshUserInfo, so an avatar upload gets the latest
     * user.
     */
    public UserBean currentUser;

    @Override
    public AvatarPresenter createPresenter() {
        return new AvatarPresenter(this);
    }
    @Override
    public MeFragmentBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return MeFragmentBinding.inflate(inflater, container, false);
    }
    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public void initView() {
        StatusBarHelper.fitStatusBar(getBaseActivity(), binding.view);
        waitDialog = new WaitDialog(getBaseActivity());
        // Pairs with the unregister in onDestroyView.
        EventUtils.register(this);
    }

    @Override
    public void onFirstVisible() {
        // Applies the activity's current device event before any event is posted, then fills the
        // user block and attaches listeners.
        handleEvent(getBaseActivity().getLanguageHelper().getChangesDeviceEvent());
        refreshUserInfo();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        binding.llUserInfo.setOnClickListener(this);
        binding.miPersonalData.setOnClickListener(this);
        binding.miUserHelp.setOnClickListener(this);
        binding.miAbout.setOnClickListener(this);
        binding.miSetting.setOnClickListener(this);
        binding.miMore.setOnClickListener(this);
        binding.miQrCode.setOnClickListener(this);
        binding.miQrCodeCard.setOnClickListener(this);
        binding.miQrCodePay.setOnClickListener(this);
        binding.ivAvatar.setOnClickListener(this);
        // The picker passes the chosen image path to saveUserName, which sends it to the presenter
        // as the avatar upload.
        avatarPicker = new AvatarPickerDialog(getBaseActivity(), this::saveUserName);
        binding.levelCodeItem.setMeLevelAndQrCodeItemListener(new MeLevelAndCodeItem.OnLevelCodeClickListener() {
            @Override
            public void onLevelClick() {
                getBaseActivity().navigateTo(MyQrCodeActivity.class,false);
            }

            @Override
            public void onCodeClick() {
                getBaseActivity().navigateTo(PersonalDataActivity.class,false);
            }
        });

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Lets the base class handle the click first, then the id picks the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_avatar:
                // The picker only opens after the permission helper reports back to
                // onAvatarResult.
                getBaseActivity().getPermissionHelper().request(this::onAvatarResult);
                break;
            case R.id.lr_user_info:
                // When isAccountUiEnabled is off, tapping the user info does nothing.
                if (GattUuids.getInstance().isAccountUiEnabled()){
                    if (UserAccountUnity.isLoggedIn(getBaseActivity())) {
                        getBaseActivity().navigateTo(PersonalDataActivity.class, false);
                    } else {
                        getBaseActivity().navigateTo(GuideActivity.class, false);
                    }
                }
                break;
            case R.id.mi_personal_data:// 个人资料
                getBaseActivity().navigateTo(PersonalDataActivity.class, false);
                break;

            case R.id.mi_user_help:// 使用教程
                getBaseActivity().navigateTo(UserHelpActivity.class, false);
                break;

            case R.id.mi_about:// 关于
                getBaseActivity().navigateTo(AboutActivity.class, false);
                break;

            case R.id.mi_setting:// 设置
                getBaseActivity().navigateTo(SettingActivity.class, false);
                break;

            case R.id.mi_qr_code:
                // The QR_TYPE_KEY value tells QrCodeActivity which code to show: "0" for the
                // single QR row, and "1" and "2" for the card and pay rows that updateQrPanels
                // shows when the list is type-sorted.
                getBaseActivity().navigateWithStringExtra("QR_TYPE_KEY", "0", QrCodeActivity.class);
                break;
            case R.id.mi_qr_code_card:
                getBaseActivity().navigateWithStringExtra("QR_TYPE_KEY", "1", QrCodeActivity.class);
                break;
            case R.id.mi_qr_code_pay:
                getBaseActivity().navigateWithStringExtra("QR_TYPE_KEY", "2", QrCodeActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public String getLanguage() {
        return AvatarStore.getInstance().getLanguage(getBaseActivity());
    }

    @Override
    public void updateLanguage() {
        AvatarStore.getInstance().updateLanguage(getBaseActivity());
    }

    @Override
    public void refreshAvatar() {
        //设置头像
        UserAccountUnity.loadAvatar(getBaseActivity(), binding.ivAvatar);
    }

    /**
     * A false result does nothing.
     */
    private void onAvatarResult(ConfirmCallback callback, boolean result) {
        if (result) {
            // With isAccountUiEnabled off the picker opens without a login check. With it on,
            // logged-out users go to GuideActivity instead.
            if (GattUuids.getInstance().isAccountUiEnabled()) {
                if (UserAccountUnity.isLoggedIn(getBaseActivity())) {
                    avatarPicker.show();
                } else {
                    getBaseActivity().navigateTo(GuideActivity.class, false);
                }
            } else {
                avatarPicker.show();
            }
        }
    }

    private void saveUserName(String path) {
        // Sends the picked path, the current user and whether the login is a guest login to the
        // presenter.
        presenter.uploadAvatar(path, currentUser, UserAccountUnity.isGuestLogin(getBaseActivity()));
    }

    @Override
    public void showLoading() {
        if (null != waitDialog) {
            // The 15000 ms limit makes the dialog close after 15 seconds even if dismissLoading is
            // never called.
            waitDialog.showWithTimeout(R.string.progress_dialog_message, 15000L);
        }
    }
    @Override
    public void dismissLoading() {
        if (null != waitDialog) {
            waitDialog.cancel();
        }
    }

    @Override
    public void onRequestFailed() {
        ToastUtils.showLongResToast(R.string.request_fail);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        handleEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so user changes made on screens opened from here show on return.
        refreshUserInfo();
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public final void refreshUserInfo() {
        currentUser = getBaseActivity().getAppConfig().getUser();
        // With the flag off, the whole user block is hidden and login state is not checked.
        if (GattUuids.getInstance().isAccountUiEnabled()) {
            binding.llUserInfo.setVisibility(View.VISIBLE);
            if (UserAccountUnity.isLoggedIn(getBaseActivity())) {
                binding.rlSetNickname.setVisibility(View.VISIBLE);
                binding.tvPlease.setVisibility(View.GONE);
                binding.tvNickname.setText(currentUser.getNickName());
                String account = currentUser.getAccount();
                // Shows the account when it is set, otherwise "ID:" plus the user id, otherwise
                // nothing; an empty account with user id 42 shows "ID:42".
                if (StringUtils.isEmpty(account)) {
                    String userId = currentUser.getUserId();
                    if (StringUtils.isEmpty(userId)) {
                        binding.tvUserId.setText("");
                    } else {
                        binding.tvUserId.setText("ID:" + userId);
                    }
                } else {
                    binding.tvUserId.setText(account);
                }
            } else {
                binding.rlSetNickname.setVisibility(View.GONE);
                binding.tvPlease.setVisibility(View.VISIBLE);
            }
        } else {
            binding.llUserInfo.setVisibility(View.GONE);
        }
        // The avatar is reloaded on every call, whatever the flag and login state.
        refreshAvatar();
    }
    public void handleEvent(EventBean event) {
        // A null event hides every QR row.
        if (event == null) {
            hideAllPanels();
            return;
        }
        // 检查设备事件
        if (event instanceof ChangesDeviceEvent) {
            final ChangesDeviceEvent changedEvent = (ChangesDeviceEvent) event;
            // State 3 shows QR rows based on the device platform; any other state hides them, and
            // state -2 also tells the app the device was unbound.
            if (changedEvent.getBleStatus().getState() == 3) {
                handleDeviceChange(changedEvent);
            } else {
                hideAllPanels();
                if (changedEvent.getBleStatus().getState() == -2) {
                    getBaseActivity().getApp().onDeviceUnbind();
                }
            }
            return;
        }
        // 检查其他事件
        if (event instanceof OtherEvent) {
            switch (((OtherEvent) event).getState()) {
                // Both watch-setting states fall through to the same user-block refresh.
                case OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE:
                case OtherEvent.STATE_WATCH_SETTING_CHANGE:
                    refreshUserInfo();
                    break;
                case OtherEvent.STATE_QR_CODE_APP_LIST_CHANGE:
                    // A QR app list change calls updateQrPanels with true directly, without
                    // checking the device platform.
                    updateQrPanels(true);
                    break;
            }
        }
    }

    /**
     * 处理设备变更
     */
    public final void handleDeviceChange(ChangesDeviceEvent event) {
        // Events that arrive after the view is gone are ignored.
        if (binding == null) return;
        updateQrPanels(event.getDevicePlatform().isQrCode());
    }
    /**
     * 更新二维码相关面板
     */
    public final void updateQrPanels(boolean isAtomic) {
        // Every QR row is hidden first, so only the rows chosen below end up visible.
        hideAllPanels();
        if (isAtomic) {
            // 获取二维码类型状态
            final QrAppListBean qrAppListBean = getBaseActivity().getApp().getQrAppList();
            // With no stored QR app list, only the single QR row is shown.
            if (qrAppListBean == null) {
                binding.miQrCode.setVisibility(View.VISIBLE);
                return;
            }
            // A type-sorted list shows the separate card and pay rows; otherwise only the single
            // QR row is shown.
            final boolean typeSort = qrAppListBean.isTypeSort();
            if (typeSort) {
                binding.miQrCodeCard.setVisibility(View.VISIBLE);
                binding.miQrCodePay.setVisibility(View.VISIBLE);
            } else {
                binding.miQrCode.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏所有面板
     */
    public final void hideAllPanels() {
        // Guards calls made before the view exists or after it is gone.
        if (binding == null) return;
        binding.miQrCode.setVisibility(View.GONE);
        binding.miQrCodeCard.setVisibility(View.GONE);
        binding.miQrCodePay.setVisibility(View.GONE);
    }
}
