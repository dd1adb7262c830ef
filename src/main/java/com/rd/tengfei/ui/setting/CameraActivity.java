/*
 * Runs a full-screen camera that the connected watch can also trigger. initView hides the status
 * bar, registers for events, wires the shutter, close and switch buttons, and leaves at once if no
 * authenticated Bluetooth device is known. A picture from the button or from a watch event reaches
 * cameraCallback, which saves it to the album on a background task and shows a toast afterwards. A
 * device event with state -1 closes the screen, and releaseResources removes the callback,
 * destroys the camera and unregisters from events.
 */
package com.rd.tengfei.ui.setting;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.gyf.barlibrary.BarHide;
import com.rd.android.cameraview.CameraView;
import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.CameraBinding;

import devicepresenter.CameraPresenter;

import deviceview.CameraDeviceView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import statusbar.FacebookSdkHelper;

import task.AsyncTaskRunner;
import task.TaskCallback;

import toast.ToastUtils;

/**
 * 功 能：拍照
 */
public class CameraActivity extends BasePresenterActivity<CameraPresenter, CameraBinding> implements CameraDeviceView {
    public ChangesDeviceEvent deviceEvent;
    public FacebookSdkHelper immersionBar;
    /**
     * One shared instance, so releaseResources removes the same callback object that initView
     * added.
     */
    public final CameraView.Callback cameraCallback = new CameraView.Callback() {
        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            super.onPictureTaken(cameraView, data);
            AsyncTaskRunner.execute(new TaskCallback() {
                @Override
                public void doInBackground() {
                    // binding is checked before use in case it is null by the time the background
                    // task or its completion runs.
                    if (binding != null) {
                        binding.camera.savePhotoAlbum(data);
                    }
                }

                @Override
                public void onComplete() {
                    if (binding != null) {
                        ToastUtils.showWarningToast(R.string.take_photo_ok);
                    }
                }
            });
        }
    };

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public CameraBinding createBinding() {
        return CameraBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public CameraPresenter createPresenter() {
        return new CameraPresenter(this);
    }

    @Override
    public void initView() {
        (immersionBar = FacebookSdkHelper.with(this))
                .statusBarFlags(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
        EventUtils.register(this);
        binding.camera.addCallback(cameraCallback);
        //拍照按钮点击
        binding.ivTakePhoto.setOnClickListener(this::onTakePhotoClick);
        //关闭按钮点击
        binding.ivBack.setOnClickListener(this::onCloseClick);
        //转换摄像头
        binding.ivFacing.setOnClickListener(this::onSwitchCameraClick);
        //蓝牙未连接时退出
        deviceEvent = getApp().getChangesDeviceEvent();
        // A missing device event or a link that is not authenticated closes the screen;
        // synchLifeStart below still runs in that case.
        if (deviceEvent == null || !deviceEvent.getBleStatus().isAuthenticated()) {
            onBackPressed();
        }
        binding.camera.synchLifeStart(this);
    }

    private void onTakePhotoClick(View v) {
        binding.camera.takePicture();
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * 转换摄像头
     */
    private void onSwitchCameraClick(View v) {
        // Facing 1 becomes 0 and any other value becomes 1.
        binding.camera.setFacing(binding.camera.getFacing() == 1 ? 0 : 1);
    }

    @Override
    public void releaseResources() {
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (null != binding) {
            if (null != cameraCallback) {
                binding.camera.removeCallback(cameraCallback);
            }
            binding.camera.onDestroy();
        }
        // Pairs with the registration in initView so this screen stops receiving events.
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (null == event) {
            return;
        }
        if (event instanceof ChangesDeviceEvent) {
            //蓝牙设备信息变更
            deviceEvent = (ChangesDeviceEvent) event;
            // State -1 is treated as a lost connection, which ends the camera screen.
            if (deviceEvent.getBleStatus().getState() == -1) {
                //蓝牙已经断开连接，应该退出该控制界面
                onBackPressed();
            }
        } else if (event instanceof OtherEvent) {
            // 1012 (the watch switched its camera mode on) marks the camera ready in the presenter.
            // 1013 takes a picture through the same path as the shutter button, so saving goes
            // through cameraCallback.
            switch (((OtherEvent) event).getState()) {
                case OtherEvent.STATE_CAMERA_ON:
                    presenter.setCameraReady(true);
                    break;
                case OtherEvent.STATE_CAMERA_TAKE:
                    //手环后台拍照
                    binding.camera.takePicture();
                    break;
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Any message closes the screen; an exception thrown by finish is printed and swallowed.
        try {
            finish();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ChangesDeviceEvent getDeviceEvent() {
        return getApp().getChangesDeviceEvent();
    }
}
