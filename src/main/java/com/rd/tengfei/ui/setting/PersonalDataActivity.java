/*
 * Profile editor for nickname, avatar, sex, height, weight and step goal. initView builds one
 * value-picker dialog per field, and initData loads the user from config and fills the rows. Each
 * save callback writes the picked value into userBean and asks the presenter to update it. On
 * success it stores the user in config and redraws; on failure it restores that field from
 * savedUser, the snapshot taken by the last refreshData. Height and weight open metric or imperial
 * dialogs depending on the current unit, and imperial picks are converted through DensityUtils
 * before storing. Settings events replace the user with the event's copy and redraw.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import avatar.AvatarPickerDialog;

import callback.ConfirmCallback;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.dialog.SingleValueDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.useraccount.GuideActivity;
import com.rd.tengfei.ui.useraccount.NickNameActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

import ble.gatt.GattUuids;

import contract.PersonalDataView;

import app.binding.PersonalDataBinding;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.cycle.ClockDisplayUtils;

import presenter.PersonalDataPresenter;

import store.AvatarStore;

import toast.ToastUtils;

import app.utils.DensityUtils;
import app.utils.StringUtils;

/**
 * 个人资料页面
 */
public class PersonalDataActivity extends BasePresenterActivity<PersonalDataPresenter, PersonalDataBinding> implements PersonalDataView {
    /**
     * One picker per editable value; the current unit decides which dialog of the metric or
     * imperial pair opens.
     */
    public SingleValueDialog
            heightCmDialog,// 身高（厘米）
            stepGoalDialog,// 步数目标
            weightKgDialog,// 体重(公斤)
            weightLbDialog,// 体重(磅)
            heightInchDialog,// 身高（英寸）
            sexDialog;// 性别

    /**
     * Opened from onNickNameResult after the avatar permission check; its result goes to
     * saveNickName.
     */
    public AvatarPickerDialog nickNameDialog;
    public WaitDialog waitDialog;

    // 用户对象
    public UserBean userBean, savedUser;

    /**
     * 头像选择对话框的回调，交给 presenter 处理
     *
     * @param content 对话框返回的内容
     */
    private void saveNickName(String content) {
        // The content, the current user and the guest-login state go to the presenter, which
        // performs the update.
        presenter.updateNickName(content, userBean, UserAccountUnity.isGuestLogin(this));
    }

    /**
     * 保存步数目标
     *
     * @param content 步数目标
     */
    private void saveStepGoal(String content) {
        // Picking "8000", for example, sets the goal to 8000 before the update is tried; on
        // failure the goal from savedUser is written back so userBean matches what is stored.
        userBean.setStep_goal(StringUtils.parseInt(content));
        if (presenter.updateUser(userBean)) {
            // The user is written to config only after the presenter accepts the update.
            getAppConfig().saveUserBean(userBean);
            refreshData();
            ToastUtils.showWarningToast(R.string.save_success);
        } else {
            userBean.setStep_goal(savedUser.getStep_goal());
            ToastUtils.showInfoToast(R.string.not_connected);
        }
    }

    // 保存体重
    private void saveWeightKg(String content) {
        userBean.setWeight(StringUtils.parseInt(content));
        if (presenter.updateUser(userBean)) {
            getAppConfig().saveUserBean(userBean);
            refreshData();
            ToastUtils.showWarningToast(R.string.save_success);
        } else {
            userBean.setWeight(savedUser.getWeight());
            ToastUtils.showInfoToast(R.string.not_connected);
        }
    }

    // 保存体重
    private void saveWeightLb(String content) {
        // The picker gives pounds; lbToKg converts them, so userBean holds weight in the same unit
        // as the kilogram path.
        userBean.setWeight(DensityUtils.lbToKg(StringUtils.parseInt(content)));
        if (presenter.updateUser(userBean)) {
            getAppConfig().saveUserBean(userBean);
            refreshData();
            ToastUtils.showWarningToast(R.string.save_success);
        } else {
            userBean.setWeight(savedUser.getWeight());
            ToastUtils.showInfoToast(R.string.not_connected);
        }
    }

    // 保存身高
    private void saveHeightCm(String content) {
        userBean.setHeight(StringUtils.parseInt(content));
        if (presenter.updateUser(userBean)) {
            getAppConfig().saveUserBean(userBean);
            refreshData();
            ToastUtils.showWarningToast(R.string.save_success);
        } else {
            userBean.setHeight(savedUser.getHeight());
            ToastUtils.showInfoToast(R.string.not_connected);
        }
    }

    // 保存身高
    private void saveHeightInch(String content) {
        // The picker gives inches; inchToCm converts them, so userBean holds height in the same
        // unit as the centimetre path.
        userBean.setHeight(DensityUtils.inchToCm(StringUtils.parseInt(content)));
        if (presenter.updateUser(userBean)) {
            getAppConfig().saveUserBean(userBean);
            refreshData();
            ToastUtils.showWarningToast(R.string.save_success);
        } else {
            userBean.setHeight(savedUser.getHeight());
            ToastUtils.showInfoToast(R.string.not_connected);
        }
    }

    // 保存性别
    private void saveSex(String content) {
        // Sex is set from the picked display text; on failure the saved user's text is written
        // back. On success the avatar is reloaded as well as the rows.
        userBean.setSexText(this, content);
        if (presenter.updateUser(userBean)) {
            getAppConfig().saveUserBean(userBean);
            refreshData();
            // 刷新头像
            refreshHeadPortrait();
            ToastUtils.showWarningToast(R.string.save_success);
        } else {
            userBean.setSexText(this, savedUser.getSexText(this));
            ToastUtils.showInfoToast(R.string.not_connected);
        }
    }


    private void onNickNameResult(ConfirmCallback callback, boolean granted) {
        if (granted) {
            // With account login on, only logged-in users get the dialog and others go to the
            // guide page; with it off, the dialog opens directly. Nothing happens when access is
            // not granted.
            if (GattUuids.getInstance().isAccountLoginEnabled()) {
                if (UserAccountUnity.isLoggedIn(this)) {
                    nickNameDialog.show();
                } else {
                    navigateTo(GuideActivity.class, false);
                }
            } else {
                nickNameDialog.show();
            }
        }
    }

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
        waitDialog = new WaitDialog(this);
        // Loaded before refreshData, which reads userBean's fields and takes the savedUser
        // snapshot.
        userBean = getAppConfig().getUser();
        refreshData();
        refreshHeadPortrait();
    }

    @Override
    public void dismissLoading() {
        if (waitDialog != null) {
            // The null check covers calls made before initData has created the dialog.
            waitDialog.cancel();
        }
    }

    @Override
    public void onRequestFail() {
        ToastUtils.showErrorToast(R.string.request_fail);
    }

    @Override
    public void showLoading() {
        if (waitDialog != null) {
            waitDialog.show(R.string.progress_dialog_message, 15000L);
        }
    }

    @Override
    public PersonalDataBinding createBinding() {
        return PersonalDataBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * 更新昵称视图
     */
    public final void updateNickNameView() {
        if (GattUuids.getInstance().isNickNameEnabled()) {
            binding.nickName.setVisibility(View.VISIBLE);
            // userBean is replaced from config here and this runs on each resume, so a nickname
            // changed on the nickname page shows when the user returns.
            userBean = getAppConfig().getUser();// 获取用户
            String nickName = userBean.getNickName();
            // An empty nickname leaves the existing hint in place.
            if (!StringUtils.isEmpty(nickName)) {
                // 昵称
                binding.nickName.setHint(nickName);
            }
        } else {
            binding.nickName.setVisibility(View.GONE);
        }
    }

    @SuppressLint("DefaultLocale")
    public final void refreshData() {
        // This snapshot is what the save methods roll back to when an update fails; it comes from
        // config, not from userBean.
        savedUser = getAppConfig().getUser();
        String birthDay = userBean.getBirthday();// 出生年月日
        // 性别
        binding.sex.setHint(userBean.getSexText(this));
        // 出生日期
        binding.birthday.setHint(birthDay.equals("") ? getResources().getString(R.string.not_set) : birthDay);
        // 移动目标
        binding.movingTarget.setHint(userBean.getStep_goal() + " " + getResources().getString(R.string.step_title));
        UnitSystem unit = getAppConfig().getUnit();// 单位
        // 身高
        if (userBean.getHeight() == 0) {
            binding.height.setHint(getResources().getString(R.string.not_set));
        } else {
            if (unit == UnitSystem.Metric) {
                binding.height.setHint(String.format(Locale.ENGLISH, "%d %s", userBean.getHeight(), getString(R.string.centimeter)));
            } else {
                binding.height.setHint(String.format(Locale.ENGLISH, "%d %s", userBean.getHeightIn(), getString(R.string.imperial_inch)));
            }
        }
        // 体重
        if (userBean.getWeight() == 0) {
            binding.weight.setHint(getResources().getString(R.string.not_set));
        } else {
            if (unit == UnitSystem.Metric) {
                binding.weight.setHint(String.format(Locale.ENGLISH, "%d %s", userBean.getWeight(), getString(R.string.kilogram)));
            } else {
                binding.weight.setHint(String.format(Locale.ENGLISH, "%d %s", userBean.getWeightIn(), getString(R.string.imperial_pound)));
            }
        }
    }

    @Override
    public PersonalDataPresenter createPresenter() {
        return new PersonalDataPresenter(this);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getDeviceConfig().getChangesDeviceEvent();
    }

    @Override
    public void initView() {
        EventUtils.register(this);
        binding.titleBar.setup(this, R.string.personal_data, true);
        nickNameDialog = new AvatarPickerDialog(this, this::saveNickName);
        // 步数目标
        stepGoalDialog = new SingleValueDialog(this, ClockDisplayUtils.getStepOptions(), "", getString(R.string.day_all_steps), content -> {
            saveStepGoal(content);// 保存步数目标
        });
        // 体重（KG）
        weightKgDialog = new SingleValueDialog(this, ClockDisplayUtils.getWeightKgOptions(), "", getString(R.string.kilogram), content -> {
            saveWeightKg(content);// 保存体重
        });
        // 体重（LB）
        weightLbDialog = new SingleValueDialog(this, ClockDisplayUtils.getWeightLbOptions(), "", getString(R.string.imperial_pound), content -> {
            saveWeightLb(content);// 保存体重
        });
        // 身高（cm）
        heightCmDialog = new SingleValueDialog(this, ClockDisplayUtils.getHeightCmOptions(), "", getString(R.string.centimeter), this::saveHeightCm);
        // 身高（inch）
        heightInchDialog = new SingleValueDialog(this, ClockDisplayUtils.getHeightInchOptions(), "", getString(R.string.imperial_inch), this::saveHeightInch);
        // 性别
        sexDialog = new SingleValueDialog(this, ClockDisplayUtils.getSexOptions(this), "", "", this::saveSex);
    }

    @Override
    public String getPageName() {
        return AvatarStore.getInstance().getPageName(this);
    }

    @Override
    public void refreshHeadPortrait() {
        UserAccountUnity.loadAvatar(this, binding.headPortrait.getImageViewEnd());
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mi_nick_name:
                // 点击昵称
                navigateTo(NickNameActivity.class, false);
                break;
            case R.id.mi_sex:
                // 点击性别
                sexDialog.showWithValue(userBean.getSexText(this));
                break;
            // The permission helper runs its check first; onNickNameResult opens the picker only
            // when access is granted.
            case R.id.mi_head_portrait:
                // 点击更改头像
                getPermissionHelper().showAvatarPicker(this::onNickNameResult);
                break;
            case R.id.mi_height:
                // 单位
                UnitSystem unit = getAppConfig().getUnit();
                // The dialog is chosen by the unit read at click time and preset with the current
                // value in that unit.
                if (unit == UnitSystem.Metric) {
                    heightCmDialog.showWithValue(String.valueOf(userBean.getHeight()));// 点击身高
                } else {
                    heightInchDialog.showWithValue(String.valueOf(userBean.getHeightIn()));// 点击身高
                }
                break;
            case R.id.mi_weight:
                // 单位
                unit = getAppConfig().getUnit();
                if (unit == UnitSystem.Metric) {
                    weightKgDialog.showWithValue(String.valueOf(userBean.getWeight()));// 点击体重
                } else {
                    weightLbDialog.showWithValue(String.valueOf(userBean.getWeightIn()));// 点击体重
                }
                break;
            case R.id.mi_moving_target:
                // 点击运动目标
                stepGoalDialog.showWithValue(String.valueOf(userBean.getStep_goal()));// 点击步数目标
                break;
            default:
                break;
        }
    }

    @Override
    public void checkLogin() {
        AvatarStore.getInstance().checkLogin(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent event) {
        switch (event.getState()) {
            case OtherEvent.STATE_WATCH_SETTING_CHANGE:
            case OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE:
                // The event's user replaces the local one and is saved to config before the page
                // redraws, so the next refreshData snapshot matches it.
                userBean = event.getUserBean();
                getAppConfig().saveUserBean(userBean);
                refreshData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNickNameView();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
