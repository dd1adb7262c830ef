package com.rd.android.cameraview;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the camera library's preview view (a renamed CameraView fork, not on Maven Central),
 * over android.hardware.Camera: a SurfaceView preview of the front or back camera and still
 * pictures handed to the callbacks.
 */
public class CameraView extends FrameLayout implements SurfaceHolder.Callback {

    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    /** Told about the camera; every method is optional. */
    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    public final List<Callback> callbacks = new ArrayList<>();
    public final SurfaceView preview;
    public Camera camera;
    public int facing = FACING_BACK;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public int getFacing() {
        return facing;
    }

    /** FACING_BACK or FACING_FRONT; an open camera is reopened on the other side. */
    public void setFacing(int facing) {
        this.facing = facing;
        if (camera != null) {
            stop();
            start();
        }
    }

    public boolean isCameraOpened() {
        return camera != null;
    }

    public void start() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId());
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            // No camera on this side, or it is in use elsewhere: the preview stays empty.
            camera = null;
            return;
        }
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCameraOpened(this);
        }
    }

    public void stop() {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        camera.release();
        camera = null;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCameraClosed(this);
        }
    }

    /** Takes a still picture; the JPEG bytes go to onPictureTaken and the preview goes on. */
    public void takePicture() {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, (data, cam) -> {
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onPictureTaken(this, data);
            }
            if (camera != null) {
                camera.startPreview();
            }
        });
    }

    private int cameraId() {
        int wanted = facing == FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == wanted) {
                return id;
            }
        }
        return 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (Exception ignored) {
                // the preview just stays empty
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
