/*
 * Opens and closes the app's camera page in response to the watch, and checks first whether the
 * watch's camera setting is on. A StartActivityUtils built in init does the navigation. Until init
 * runs, every open or close request is silently skipped.
 */
package app.device;

import android.app.Activity;
import android.content.Context;

import com.rd.kingstar.fit.R;
import com.rd.rdutils.StartActivityUtils;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.setting.CameraActivity;

import app.notification.PrefsManager;
import toast.ToastUtils;

/**
 * 相机控制器，负责打开和关闭相机页面
 */
public class CameraController {
    public static volatile CameraController instance;

    public StartActivityUtils activityUtils;

    public static CameraController getInstance() {
        if (instance == null) {
            synchronized (CameraController.class) {
                if (instance == null) {
                    instance = new CameraController();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // Must run before any open or close call; DeviceEventHandler.init does this at startup.
        activityUtils = new StartActivityUtils(context);
    }

    /**
     * 开启相机页面（相机功能关闭时提示）
     */
    public void openCamera() {
        // The watch's camera flag is read on every call, so a change to the saved setting applies
        // at once.
        if (PrefsManager.getInstance().getWatch().isCamera()) {
            if (activityUtils == null) return;
            activityUtils.startActivity(CameraActivity.class);
        } else {
            ToastUtils.showSuccessToast(R.string.camera_is_close);
        }
    }

    /**
     * 关闭相机页面
     */
    public void closeCameraScreen() {
        if (activityUtils != null) {
            activityUtils.finish();
        }
    }

    /**
     * 手表关闭相机时结束相机页面
     */
    public void onCameraOff() {
        // Finishes the page through the application as well as through activityUtils, so the
        // camera page closes even if it was not started from here.
        RDApplication.getInstance().finishActivity(CameraActivity.class);
        closeCameraScreen();
    }

    /**
     * 拍照事件：当前页面不是相机页面时打开相机页面
     */
    public void openCameraIfNeeded() {
        if (!PrefsManager.getInstance().getWatch().isCamera()) {
            ToastUtils.showSuccessToast(R.string.camera_is_close);
            return;
        }
        Activity activity = RDApplication.getInstance().getCurrentActivity();
        // Skipping the start when the camera page is already in front keeps repeated shutter
        // events from stacking extra camera pages.
        if (!(activity instanceof CameraActivity)) {
            if (activityUtils == null) return;
            activityUtils.startActivity(CameraActivity.class);
        }
    }
}
