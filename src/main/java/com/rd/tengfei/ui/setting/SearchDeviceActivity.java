/*
 * Scans for Bluetooth LE devices, lists them and connects to the one the user taps. startScan
 * resets the list, starts BleSearchProxy with this activity as its SearchListener, shows a
 * progress bar and schedules message 101 ten seconds later; that message cancels the scan and
 * restores the text button. Tapping a row stops scanning and calls BandConnector.connect under a
 * 45-second wait dialog. Device-status events then close the screen on success or restart scanning
 * on failure.
 */
package com.rd.tengfei.ui.setting;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.item.TitleBarItem;

import app.binding.SearchDeviceBinding;

import app.utils.StringUtils;

import app.sync.BandConnector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ota.firmware.UpgradeDonePresenter;

import adapter.DeviceAdapter;

import ble.scan.BleSearchProxy;

import timing.CountdownHandler;

import event.SearchListener;

import ui.UpgradeDoneView;

import toast.ToastUtils;

public class SearchDeviceActivity extends BasePresenterActivity<UpgradeDonePresenter, SearchDeviceBinding> implements SearchListener, UpgradeDoneView {


    public WaitDialog connectDialog;
    public DeviceAdapter deviceAdapter;
    public BleSearchProxy scanHelper;
    public CountdownHandler handler;
    /**
     * Set by connectDevice and cleared on failure or destroy. Failure events that arrive while it
     * is false are ignored.
     */
    public boolean connecting = false;
    public BleBase selectedDevice;

    private void onScanTitleClick(View v) {
        startScan();
    }

    /**
     * Static because it reads no state. Tapping the progress bar during a scan only shows a hint.
     */
    public static void onProgressBarClick(View v) {
        ToastUtils.showInfoToast(R.string.scanning);
    }

    private void connectDevice(int pos) {
        // Scanning stops first, so no new devices are added while the connection is attempted. The
        // dialog's 45000 ms timeout bounds the wait.
        scanHelper.cancel();
        connectDialog.showWithTimeout(R.string.connecting, 45000L);
        selectedDevice = deviceAdapter.getItem(pos);
        BandConnector.connect(this, selectedDevice);
        connecting = true;
    }

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public SearchDeviceBinding createBinding() {
        return SearchDeviceBinding.inflate(LayoutInflater.from(this));
    }

    public final void startScan() {
        // The adapter is reset before scanning restarts. The failure path in onEvent restarts
        // scanning without this reset.
        deviceAdapter.reset(true);
        scanHelper.start(this);
        binding.titleBar.setVisibilityRight(TitleBarItem.RightType.ProgressBar);
        // Clearing pending messages keeps only one timeout. If startScan is called twice within
        // ten seconds, scanning still ends 10 s after the second call.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(101, 10000L);
    }

    @Override
    public void initData() {

    }

    @Override
    public UpgradeDonePresenter createPresenter() {
        return new UpgradeDonePresenter(this);
    }

    public final void init() {
        connectDialog = new WaitDialog(this);
        connectDialog.setDismissible(false);
        handler = new CountdownHandler(this);
        binding.titleBar.setupTitleBar(this, R.string.connected_watch, true);
        binding.titleBar.setRightText(R.string.menu_scan);
        binding.titleBar.setOnTitleTextClickListener(SearchDeviceActivity.this::onScanTitleClick);
        binding.titleBar.setOnProgressBar1ClickListener(SearchDeviceActivity::onProgressBarClick);
        scanHelper = new BleSearchProxy();
        deviceAdapter = new DeviceAdapter();
        deviceAdapter.setOnItemClickListener(SearchDeviceActivity.this::connectDevice);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // getItemAnimator may return null, hence the check. Turning off change animations stops
        // rows from fading when an item is updated.
        SimpleItemAnimator animator = (SimpleItemAnimator) binding.recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }
        binding.recyclerView.setAdapter(deviceAdapter);
    }

    @Override
    public void initView() {
        init();
        // Registration follows init, so onEvent always finds the dialog, adapter and handler
        // built.
        EventUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed if it is still showing, and the flag, pending timeout and scan
        // are all stopped when the screen is destroyed.
        if (connectDialog != null && connectDialog.isShowing()) {
            connectDialog.dismiss();
        }
        connecting = false;
        handler.removeCallbacksAndMessages(null);
        scanHelper.cancel();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event instanceof ChangesDeviceEvent) {
            int state = ((ChangesDeviceEvent) event).getBleStatus().getState();
            // Only states 2 and -2 are handled; any other state passes through the switch with no
            // effect.
            switch (state) {
                // connected
                case 2:
                    ToastUtils.showWarningToast(R.string.connected);
                    onBackPressed();
                    break;
                // connection failed
                case -2:
                    // A failure is acted on only for a connect started on this screen. The restart
                    // repeats startScan's steps except the adapter reset, so devices already found
                    // stay listed.
                    if (connecting) {
                        connecting = false;
                        ToastUtils.showResToast(R.string.not_connected_msg);
                        connectDialog.dismiss();
                        scanHelper.start(this);
                        binding.titleBar.setVisibilityRight(TitleBarItem.RightType.ProgressBar);
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessageDelayed(101, 10000L);
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning restarts on every resume, not only the first time the screen is shown.
        startScan();

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // scan timed out
        if (msg.what == 101) {
            binding.titleBar.setVisibilityRight(TitleBarItem.RightType.TextView);
            scanHelper.cancel();
        }
    }

    @Override
    public void onDeviceFound(BleBase ble) {
        // Devices without a name or address are dropped. The null check comes first, so ble is
        // never dereferenced when null.
        if (ble == null || StringUtils.isEmpty(ble.getName()) || StringUtils.isEmpty(ble.getAddress())) {
            return;
        }
        deviceAdapter.addDevice(ble);
    }
}
