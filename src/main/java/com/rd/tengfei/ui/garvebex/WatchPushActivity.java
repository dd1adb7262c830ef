/*
 * Pushes a dial setting to the connected watch and shows its progress over a preview of the dial.
 * initView registers for bus events and presenter callbacks and reads the device's dial bean from
 * config. initData uses that bean, so it depends on initView having run first. initData parses the
 * extras, draws the preview and starts the push through the presenter. The presenter reports back
 * through onProgress, resendDial and the success and failure callbacks. Success, push failure,
 * request failure and a lost authenticated connection each close the screen. Success also records
 * the dial.
 */
package com.rd.tengfei.ui.garvebex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.WatchPushBinding;
import app.utils.StringUtils;

import dial.DialSender;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import json.JsonHelper;

import model.WatchDialSetting;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ota.firmware.FirmwareStatusPresenter;

import toast.ToastUtils;

import ui.FirmwareStatusView;

/**
 * WatchPushActivity
 * push watchface file
 */
public class WatchPushActivity extends BasePresenterActivity<FirmwareStatusPresenter, WatchPushBinding> implements FirmwareStatusView {

    public final JsonHelper jsonHelper = new JsonHelper();
    /**
     * Read from config in initView. Only its shape is used here, to choose circular drawing for
     * the preview.
     */
    public GarveBexBean garveBexBean;
    /**
     * Required: initData finishes the screen without it. It is the object pushed, and on success
     * it supplies the recorded name and screen type.
     */
    public WatchDialSetting garveBexData;
    /**
     * Optional. It is only used as a fallback image path when garveBexData has none.
     */
    public DialData dialData;

    @Override
    public WatchPushBinding createBinding() {
        return WatchPushBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initView() {
        showDownloadTitle();
        // Unregistered in onDestroy. While registered, onEvent can close the screen when the
        // device stops being authenticated.
        EventUtils.register(this);
        presenter.register(this);
        garveBexBean = getConfig().getGarveBexBean();
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();

        String dialJson = intent.getStringExtra("EXTRA_DIAL_DATA");
        if (!StringUtils.isEmpty(dialJson)) {
            dialData = jsonHelper.fromJson(dialJson, DialData.class);
        }

        String garveBexJson = intent.getStringExtra("EXTRA_WATCH_DIAL_DATA");
        if (!StringUtils.isEmpty(garveBexJson)) {
            garveBexData = jsonHelper.fromJson(garveBexJson, WatchDialSetting.class);
        }
        // Unlike dialData, a missing or unparseable setting ends the screen before anything is
        // pushed or drawn.
        if (garveBexData == null) {
            finish();
            return;
        }
        boolean isCustom = garveBexData.isCustom();     //是否是自定义表盘
        boolean isCircular = false;
        // A shape of 1 selects circular drawing. Any other value draws the non-circular form.
        if (garveBexBean.getShape() == 1) {
            isCircular = true;
        }

        //获取表盘图片路径，默认自定义表盘图片路径
        String path = garveBexData.getImagePath();
        if (StringUtils.isEmpty(path)) {
            //如果自定义路径不存在，则获取在线表盘图片路径
            if (dialData != null) path = dialData.getImagePath();
        }
        // Both calls take the same shape flag. The background is set up before the image is loaded
        // into binding.dialImage.
        DialSender.getInstance().setDialBackground(this, binding.backgroundLayout, binding.dialImage, isCircular);
        DialSender.getInstance().loadDialImage(this, path, isCustom, isCircular, binding.dialImage);

        //下发表盘数据
        sendGarveBex();
    }

    /**
     * Pushes the same garveBexData object again. Nothing else is reset first.
     */
    @Override
    public void resendDial() {
        //下发表盘数据
        sendGarveBex();
    }

    @Override
    public void onRequestFail() {
        ToastUtils.showResToast(R.string.request_fail);
        finish();
    }

    //下发表盘数据
    public final void sendGarveBex() {
        presenter.pushDial(garveBexData);
    }

    public final void showDownloadTitle() {
        binding.titleBarItem.initTitle(this, R.string.download_watch, true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgress(int max, int progress) {
        // Computes the percent in float, truncates it, and caps it at 99, so 100% only appears
        // from onPushSuccess. For example, max 200 with progress 199 gives 99.5, which becomes 99,
        // and progress 200 gives 100, which is capped to 99. With max 0, the int cast turns the
        // result into 0 or a capped value.
        int value = (int) ((1f * progress / max) * 100);
        if (value >= 99) {
            value = 99;
        }
        binding.progressBar.setProgress(value);
        binding.label.setText(value + "%");
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    // 表盘下发成功
    @SuppressLint("SetTextI18n")
    @Override
    public void onPushSuccess() {
        //记录在线图片/自定义图片作为表盘；
        String des = garveBexData.getDialName();
        // Records the dial under its name, with the screen type converted the same way as in
        // EditGarveBexActivity.
        DialSender.getInstance().recordDial(des, StringUtils.convert(garveBexData.getScreenType()));
        binding.progressBar.setProgress(100);
        binding.label.setText("100%");
        ToastUtils.showWarningToast(R.string.dialpush_success);
        finish();
    }

    @Override
    public void onPushFail() {
        ToastUtils.showResToast(R.string.dialpush_fail);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // Runs on the main thread. Events other than ChangesDeviceEvent are ignored, and a change
        // that is still authenticated leaves the push running.
        if (event == null) return;
        if (event instanceof ChangesDeviceEvent) {
            // 蓝牙设备的连接状态发生改变
            if (!((ChangesDeviceEvent) event).getBleStatus().isAuthenticated()) {
                ToastUtils.showLongResToast(R.string.disconnected);
                finish();
            }
            return;
        }
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        // Returns the event held by the application object rather than one tracked by this screen.
        return getApp().getChangesDeviceEvent();
    }

    @Override
    public void onError(Object error) {

    }

    @Override
    public FirmwareStatusPresenter createPresenter() {
        return new FirmwareStatusPresenter(this);
    }

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }
}
