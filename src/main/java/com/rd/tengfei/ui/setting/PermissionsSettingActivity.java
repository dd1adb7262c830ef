/*
 * Shows on/off switches for overlay, SMS and phone permissions and lets the user open the matching
 * system screen or grant the permission. The switches are re-read on every resume, so changes made
 * in system settings show up when the user comes back. Clicks go through onClick: the overlay row
 * always opens its settings screen, while the SMS and phone rows request the permission when it is
 * missing and open the app settings page when it is already granted.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import contract.PermissionsSettingView;

import app.binding.PermissionsSettingBinding;

import app.permission.PermissionRequester;

import presenter.PermissionsSettingPresenter;

public class PermissionsSettingActivity extends BasePresenterActivity<PermissionsSettingPresenter, PermissionsSettingBinding> implements PermissionsSettingView {
    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The base onClick runs before the permission rows are handled.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pm_floating_window:// 滑过其他应用 悬浮窗
                getPermissionHelper().openFloatingWindowSettings();
                break;
            case R.id.pm_sms: {// 短信列表,需要授权
                if (getPermissionHelper().isSmsGranted()) {
                    getPermissionHelper().openAppSettings();
                } else {
                    // Only a grant ticks the switch here; after a refusal the switch is left as it
                    // is until the next resume re-reads the real state.
                    getPermissionHelper().requestSmsPermission((callback, granted) -> {
                        if (granted) {
                            binding.smsItem.setCheck(true);
                        }
                    });
                }
            }
            break;
            case R.id.pm_phone: {// 手机状态，需要授权
                if (getPermissionHelper().isPhoneCallGranted()) {
                    getPermissionHelper().openAppSettings();
                } else {
                    // Same pattern as SMS: a granted result ticks the phone switch right away,
                    // without waiting for the next resume.
                    getPermissionHelper().requestPhonePermission((callback, granted) -> {
                        if (granted) {
                            binding.phoneItem.setCheck(true);
                        }
                    });
                }
            }
            break;
            default:
                break;
        }
    }

    public final void refreshPermissions() {
        // 悬浮窗状态
        binding.floatingWindowItem.setCheck(PermissionRequester.hasOverlayPermission(this));
        // 短信状态
        binding.smsItem.setCheck(getPermissionHelper().isSmsGranted());
        // 电话状态
        binding.phoneItem.setCheck(getPermissionHelper().isPhoneCallGranted());
        // The presenter refresh follows the switch updates each time this runs.
        presenter.refresh();
    }

    @Override
    public PermissionsSettingBinding createBinding() {
        return PermissionsSettingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initView() {
        // 标题栏
        binding.titleBarItem.setup(this, R.string.permissions_setting, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPermissions();
    }

    @Override
    public PermissionsSettingPresenter createPresenter() {
        return new PermissionsSettingPresenter(this);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
