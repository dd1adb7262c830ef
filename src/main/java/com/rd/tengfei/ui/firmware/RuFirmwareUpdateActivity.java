/*
 * Runs the firmware update screen. It checks that a watch is connected, hands the launch intent to
 * FirmwareUpgradePresenter, and then reacts to that presenter's callbacks. Version info triggers
 * file preparation, onStartCheck moves the presenter on, and progress callbacks redraw the bar and
 * the file counter. Success, the no-update case and every failure callback end the screen through
 * exit. Back presses open a confirmation dialog instead of closing the screen, so leaving needs an
 * explicit answer.
 */
package com.rd.tengfei.ui.firmware;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.tengfei.dialog.ConfirmDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.realsil.sdk.dfu.model.DfuProgressInfo;

import app.binding.FirmwareUpgradeBinding;

import app.utils.Logger;
import app.utils.KeyboardUtils;

import ota.firmware.FirmwareUpgradePresenter;

import bluetooth.BluetoothAdapterHelper;

import firmware.FirmwareVersion;

import toast.ToastUtils;

import ui.FirmwareUpdateView;

/**
 * 固件更新界面
 */
public class RuFirmwareUpdateActivity extends BasePresenterActivity<FirmwareUpgradePresenter, FirmwareUpgradeBinding> implements FirmwareUpdateView {
    /**
     * Opened on back press; only a positive answer closes the screen.
     */
    public ConfirmDialog upgradeDialog;
    /**
     * Opened by each of the three version-check failure callbacks; whatever the user answers, the
     * screen closes.
     */
    public ConfirmDialog tipDialog;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public FirmwareUpgradeBinding createBinding() {
        // Keep the screen awake from the moment the binding is built, so the display does not
        // sleep during the transfer. onPause clears this flag and onResume sets it again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return FirmwareUpgradeBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showVersionInfo(FirmwareVersion latest, FirmwareVersion current) {
        binding.firmwareNewVersion.setText(getString(R.string.new_version) + " " + latest.getVerNameAndDate());
        binding.firmwareNormalVersion.setText(getString(R.string.old_version) + " " + current.getVerNameAndDate());
        Logger.error("RuFirmwareUpdateActivity onLoadSuccess() 新版本：" + latest.getVerNameAndDate() + " " + latest.getFirmwareVersionInfo());
        Logger.error("RuFirmwareUpdateActivity onLoadSuccess() 旧版本：" + current.getVerNameAndDate() + " " + current.getFirmwareVersionInfo());
        // The presenter is asked to prepare the files only after both version lines have been
        // filled in.
        presenter.prepareFiles();
    }

    @Override
    public void showLatestVersion() {
        ToastUtils.showInfoToast(R.string.latest_version);
        exit();
    }

    @Override
    public void initData() {
        // Two separate connection checks, one on the Bluetooth adapter helper and one on the app's
        // own state. Failing either shows a toast and returns before the presenter is handed the
        // intent, so it is never initialised for a disconnected watch.
        if (!BluetoothAdapterHelper.getInstance().isConnected()) {
            ToastUtils.showInfoToast(R.string.not_connected);
            exit();
            return;
        }
        if (getApp().isDisconnected()) {
            ToastUtils.showInfoToast(R.string.not_connected);
            exit();
            return;
        }
        Intent intent = getIntent();
        // The presenter takes its inputs from the launch intent; this is the only place it is
        // given them.
        presenter.initFromIntent(intent);
    }

    @Override
    public FirmwareUpgradePresenter createPresenter() {
        return new FirmwareUpgradePresenter(this);
    }

    @Override
    public ChangesDeviceEvent getDeviceEvent() {
        // Lets the presenter read the device state the application currently holds.
        return getApp().getChangesDeviceEvent();
    }

    @Override
    public void onVersionCheckFailure() {
        binding.progressText.setText(R.string.checking_new_version_fail);
        tipDialog.showDialog();
    }

    @Override
    public void onVersionCheckError() {
        binding.progressText.setText(R.string.checking_new_version_fail);
        tipDialog.showDialog();
    }

    @Override
    public void showError() {
        binding.progressText.setText(R.string.checking_new_version_fail);
        tipDialog.showDialog();
    }

    @Override
    public void showTransferComplete() {
        ToastUtils.showWarningToast(R.string.firmware_upgrade_success);
        exit();
    }

    @Override
    public void finishWithError() {
        exit();
    }

    @Override
    public void showTransferring() {
        binding.progressText.setText(R.string.firmware_transferring);
    }

    /**
     * Single exit point for success, the no-update case, errors and both dialogs.
     */
    public final void exit() {
        finish();
    }

    @Override
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void updateProgress(final DfuProgressInfo dfuProgressInfo) {
        // Total progress drives the bar and the percentage, while per-file progress and the file
        // index drive the counter text. With two files, index 0 and per-file progress 40, the text
        // reads 1/2. When that file reaches 100 and 0+1 < 2, it reads 1/2 followed by the loading
        // string. For the last file at 100 the condition fails and the text is left as it was.
        int progress = dfuProgressInfo.getTotalProgress();
        // The start is reset to 0 on every call, so the bar always runs from zero to the current
        // total.
        binding.progressBar.setStartProgress(0);
        binding.progressBar.setEndProgress(progress);
        binding.firmwareProgress.setText(progress + "%");
        if (dfuProgressInfo.getProgress() == 100) {
            if (dfuProgressInfo.getCurrentFileIndex() + 1 < dfuProgressInfo.getMaxFileCount()) {
                binding.progressText.setText(String.format("%d/%d %s", dfuProgressInfo.getCurrentFileIndex() + 1, dfuProgressInfo.getMaxFileCount(), getString(R.string.text_loading)));
            }
        } else {
            binding.progressText.setText(String.format("%d/%d", dfuProgressInfo.getCurrentFileIndex() + 1, dfuProgressInfo.getMaxFileCount()));
        }
    }

    @Override
    public void initView() {
        binding.titleBar.initTitle(this, R.string.hardware_upgrade, false);
        upgradeDialog = new ConfirmDialog(this, false);
        upgradeDialog.setMessage(R.string.firmware_upgrade);
        // Confirming leaves the screen; the update stops with it.
        upgradeDialog.setOnConfirmListener(confirm -> onUpgradeDialogResult(confirm));
        tipDialog = new ConfirmDialog(this, false);
        tipDialog.setMessage(R.string.firmware_fair);
        tipDialog.setOnResultListener(result -> onTipResult(result));
        // Mirrors the left icon in right-to-left layouts; the else branch sets the scale back to 1
        // for the other case.
        if (KeyboardUtils.isRtl(this)) {
            binding.leftIcon.setScaleX(-1);
        } else {
            binding.leftIcon.setScaleX(1);
        }
    }

    private void onUpgradeDialogResult(boolean confirm) {
        if (confirm) {
            exit();
        }
    }

    private void onTipResult(boolean result) {
        exit();
    }

    @Override
    public void onStartCheck() {
        // Passes the start-check signal on to the presenter as a finished download; the screen
        // itself downloads nothing.
        presenter.onDownloadSuccess();
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so it cannot close the screen directly; it only opens the
        // upgrade dialog. The null check covers the time before initView, and the isShowing check
        // stops a second show.
        if ((upgradeDialog != null) && !upgradeDialog.isShowing()) {
            upgradeDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
