/*
 * Main screen: a three-tab bottom bar (home, device, me) drives a ViewPager2 with swiping turned
 * off, and the screen also shows device connection and data sync feedback. initView registers with
 * EventBus and BluetoothStateManager, styles the system bars, and builds the pager and dialogs;
 * releaseResources, called from onDestroy, undoes the registrations. tabId is restored in
 * onCreate, limited to 0–2, applied in onResume and saved in onSaveInstanceState. A scan result
 * (request 101) gives an address that the presenter connects to while connectDialog is shown.
 * EventBus events close that dialog, show sync progress, or raise the firmware dialog.
 */
package com.rd.tengfei.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import adapter.MainPagerAdapter;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.bean.event.SyncDataEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.dialog.ConfirmDialog;
import com.rd.tengfei.dialog.TipDialog;
import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.ui.base.BasePreFragActivity;
import com.rd.tengfei.ui.setting.ScanActivity;

import java.util.Locale;

import app.presenter.device.BleConnectPresenter;

import mainview.MainView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import statusbar.FacebookSdkHelper;

import toast.ToastUtils;

import app.device.AppUpdateChecker;

import utils.BluetoothStateManager;
import app.utils.Logger;
import app.utils.StringUtils;

import app.binding.MainBinding;

/**
 * App主入口界面，底部Tab切换，连接设备
 */
public class MainActivity extends com.rd.tengfei.ui.base.BasePreFragActivity<BleConnectPresenter, MainBinding> implements FragmentOnAttachListener, BluetoothStateManager.OnBluetoothStateListener, MainView {
    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press only shows
     * the quit toast.
     */
    public long lastBackTime = 0L;
    /**
     * Index of the selected tab, kept within 0 (home) to 2 (me).
     */
    public int tabId = 0;
    public MainPagerAdapter pagerAdapter;
    public FacebookSdkHelper statusBar;
    public FragmentManager fragmentManager;
    public ConfirmDialog firmwareDialog;
    /**
     * Last ChangesDeviceEvent received. It is null until one arrives; sync events are ignored
     * while it is null, and onBluetoothToggle may pass it on still null.
     */
    public ChangesDeviceEvent deviceEvent;
    public BluetoothStateManager connectionListener;
    /**
     * syncDialog shows sync progress, and connectDialog is shown while a scanned device is being
     * connected.
     */
    public WaitDialog syncDialog, connectDialog;
    public TipDialog tipDialog;
    /**
     * Device built from the scanned address and handed to presenter.connect. It is cleared when a
     * state -2 device event arrives.
     */
    public BleBase pendingDevice;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void onAttachFragment(FragmentManager fm, Fragment f) {
        // Either this callback or initPager may create the adapter first. The null check makes
        // both use a single instance.
        if (pagerAdapter == null) {
            pagerAdapter = new MainPagerAdapter(this);
        }
        pagerAdapter.attachFragment(f);
    }

    @Override
    public void initData() {
        UserBean userBean = getAppConfig().getUser();
        // The token is stored only when a user exists and the token is non-empty.
        if (null != userBean && !StringUtils.isEmpty(userBean.getToken())) {
            getApp().putString("token", userBean.getToken());
        }
        //校验最新版本
        AppUpdateChecker.getInstance().checkVersion();
    }

    public void startScan() {
        // Request code 101 is the one onActivityResult checks for the scan result.
        navigateForResult(ScanActivity.class, 101);
    }

    @Override
    public MainBinding createBinding() {
        Logger.verbose("MainActivity onCreate");
        return MainBinding.inflate(LayoutInflater.from(this));
    }

    public final void initPager() {
        fragmentManager = getSupportFragmentManager();
        fragmentManager.addFragmentOnAttachListener(this);

        if (pagerAdapter == null) {
            pagerAdapter = new MainPagerAdapter(this);
        }
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setUserInputEnabled(false);
        // The offscreen limit equals the item count, so every tab page stays alive and switching
        // tabs does not recreate them.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getItemCount());
    }

    @Override
    public BleConnectPresenter createPresenter() {
        return new BleConnectPresenter(this);
    }


    /**
     * 设置选中tab
     *
     * @param tabIndex 位置
     */
    public final void selectTab(int tabIndex) {
        // tabId is stored before the binding check, so a selection made before the binding exists
        // is still applied by the next onResume.
        this.tabId = tabIndex;

        if (binding == null) {
            return;
        }
        binding.bottomBar.tabHome.setCk(tabIndex == 0);
        binding.bottomBar.tabDevice.setCk(tabIndex == 1);
        binding.bottomBar.tabMe.setCk(tabIndex == 2);

        // The page changes only when it differs, and false switches it without a smooth-scroll
        // animation.
        if (tabIndex != binding.viewPager.getCurrentItem()) {
            binding.viewPager.setCurrentItem(tabIndex, false);
        }
    }


    public final void showFirmwareDialog() {
        if (firmwareDialog == null || !firmwareDialog.isShowing()) {
            // The dialog is built on the current foreground activity whenever it is not visible,
            // and a visible one is kept. It cannot be cancelled and is shown only if not already visible.
            firmwareDialog = new ConfirmDialog(getApp().getCurrentActivity(), false);
            firmwareDialog.setMessage(R.string.firmware_isnot_update_complete);
            firmwareDialog.setCancelable(false);
            // The listener passes the dialog result to onFirmwareDialogConfirm, which acts only on
            // confirmation.
            firmwareDialog.setOnResultListener((confirmed) -> {
                onFirmwareDialogConfirm(confirmed);
            });
        }

        if (!firmwareDialog.isShowing()) {
            firmwareDialog.show();
        }
    }


    @Override
    public void releaseResources() {
        Logger.verbose("MainActivity onDestroy()");
        if (statusBar != null) {
            statusBar.destroy();
        }
        if (fragmentManager != null) {
            fragmentManager.removeFragmentOnAttachListener(this);
        }

        // This assumes initView has run, because initView is where connectionListener is assigned.
        connectionListener.removeListener(this);
        EventUtils.unregister(this);
    }

    @Override
    public void onBluetoothToggle(boolean enabled) {
        // Forwards the Bluetooth on/off change to the presenter together with the last device
        // event, which may be null.
        presenter.notifyDeviceChange(deviceEvent, enabled);
    }

    @Override
    public void initView() {
        EventUtils.register(this);
        connectionListener = BluetoothStateManager.getInstance();
        connectionListener.addListener(this);
        statusBar = FacebookSdkHelper.with(this);
        statusBar.statusBarColor(R.color.color_3f95ff)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(false, 0.2f)
                .statusBarDarkFont(false, 0.2f)
                .init();

        this.initPager();
        syncDialog = new WaitDialog(this);
        connectDialog = new WaitDialog(this);
        // The connect dialog cannot be dismissed by the user; only stopConnecting or a device
        // event closes it.
        connectDialog.setDismissible(false);
        tipDialog = new TipDialog(this);
        tipDialog.init();

        binding.bottomBar.tabHome.setOnClickListener(this);
        binding.bottomBar.tabDevice.setOnClickListener(this);
        binding.bottomBar.tabMe.setOnClickListener(this);
    }

    @Override
    public void stopConnecting() {
        if (connectDialog != null && connectDialog.isShowing()) {
            connectDialog.cancel();
        }
    }

    /** A scan result connects only when it is the watch being connected (see BleConnectPresenter). */
    @Override
    public boolean isAutoReconnectEnabled() {
        return getApp().isAutoReconnectEnabled();
    }

    @Override
    public void onDestroy() {
        // The listeners registered in initView go with the screen.
        releaseResources();
        super.onDestroy();
    }

    @Override
    public boolean isWaitDialogShowing() {
        return connectDialog != null && connectDialog.isShowing();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 101 that carries data is handled.
        if (101 == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            final String qrText = data.getStringExtra("SCAN_TEXT_KEY");
            // A null scan text becomes empty and is trimmed, so a missing or whitespace-only
            // result shows the parse-error toast instead of connecting.
            String address = StringUtils.trim(StringUtils.nullToEmpty(qrText));
            if (StringUtils.isEmpty(address)) {
                ToastUtils.showResToast(R.string.qr_code_parse_error);
            } else {
                //连接当前设备
                connectDialog.showMessage(R.string.connecting, 45 * 1000);
                pendingDevice = new BleBase();
                pendingDevice.setAddress(address);
                presenter.connect(pendingDevice);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms send the user to the home screen. For example, a press at
        // 10000 followed by one at 11500 qualifies because 12000 > 11500, while a second press at
        // 12500 only shows the toast again. lastBackTime is updated on every press, and the
        // activity is not finished.
        if (this.lastBackTime + 2000 > System.currentTimeMillis()) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            this.startActivity(intent);
        } else {
            ToastUtils.showInfoToast(R.string.quit_app);
        }
        this.lastBackTime = System.currentTimeMillis();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then the bottom-bar ids switch tabs.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tab_home:
                selectTab(0);
                break;
            case R.id.tab_device:
                selectTab(1);
                break;
            case R.id.tab_me:
                selectTab(2);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the tab saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            tabId = savedInstanceState.getInt("KEY_TAB_ID");
        }
        // Any out-of-range index, such as 3 or -1, falls back to 0 (home).
        if (tabId < 0 || tabId > 2) {
            tabId = 0;
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    private void onFirmwareDialogConfirm(boolean isDone) {
        if (isDone) {
            pagerAdapter.getDeviceFragment().performAction(4);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("DefaultLocale")
    public void onEvent(EventBean event) {
        if (event == null) {
            return;
        }

        // Events are dispatched by subclass: device state, sync progress, and other events.
        if (event instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) event;
            // Only states -2 and 2 are handled here. In both, the connect dialog is closed with a
            // toast and the presenter releases the connection only if the dialog is showing.
            switch (deviceEvent.getBleStatus().getState()) {
                case -2:
                    // The pending device is cleared for state -2 even when no connect dialog is
                    // open.
                    pendingDevice = null;
                    if (connectDialog.isShowing()) {
                        connectDialog.cancel();
                        ToastUtils.showResToast(R.string.not_connected_msg);
                        presenter.releaseConnection();
                    }
                    break;
                case 2:
                    if (connectDialog.isShowing()) {
                        connectDialog.cancel();
                        ToastUtils.showWarningToast(R.string.connected);
                        presenter.releaseConnection();
                    }
                    break;
            }
        } else if (event instanceof SyncDataEvent) {
            SyncDataEvent evt = (SyncDataEvent) event;
            // The device type decides how progress is shown, so sync events are skipped until a
            // device event has been received.
            if (deviceEvent == null) {
                return;
            }

            switch (evt.getState()) {
                case 0:
                    // MTK devices show a fixed "..." text and skip sync type 2. Nordic devices
                    // show a percentage; for example, progress 40 gives the sync_datas text
                    // followed by "40%". Both pass 60 * 1000 = 60000 to showText.
                    if (deviceEvent.getBleBase().isMtkDevice()) {
                        if (evt.getSyncDataType() == 2) {
                            break;
                        }
                        if (syncDialog != null) {
                            syncDialog.showText(String.format(Locale.ENGLISH, "%s %s", getString(R.string.sync_datas), "..."), 60 * 1000);
                        }
                    } else if (deviceEvent.getBleBase().isNordicDevice()) {
                        int peogress = evt.getProgress();
                        if (syncDialog != null) {
                            syncDialog.showText(String.format(Locale.ENGLISH, "%s %d", getString(R.string.sync_datas), peogress) + "%", 60 * 1000);
                        }
                    }
                    break;
                // States 1 and 2 both end the sync. For MTK devices, sync type 2 returns early and
                // leaves the dialog as it is. Otherwise the dialog closes, and the success toast
                // appears only when progress is above 0.
                case 1:
                case 2:
                    if (deviceEvent.getBleBase().isMtkDevice()) {
                        if (evt.getSyncDataType() == 2) {
                            return;
                        }
                    }

                    if (syncDialog != null) {
                        syncDialog.cancel();
                    }
                    if (evt.getProgress() > 0) {
                        ToastUtils.showWarningToast(R.string.userdata_synchronize_success);
                    }
                    break;
            }
        } else if (event instanceof OtherEvent) {
            OtherEvent otherEvent = (OtherEvent) event;
            switch (otherEvent.getState()) {
                // Only the firmware-not-complete state is acted on; it opens or keeps showing the
                // firmware dialog.
                case OtherEvent.STATE_FIRMWARE_NOT_COMPLETE:
                    Logger.error("STATE_FIRMWARE_NOT_COMPLETE");
                    showFirmwareDialog();
                    break;
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.verbose("MainActivity onResume");
        // Applies the restored or last selected tab every time the screen returns to the front.
        selectTab(tabId);
        presenter.resetDeviceConnection();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putInt("KEY_TAB_ID", tabId);
    }

    @Override
    public Context getContext() {
        return this;
    }


}
