package devicepresenter;

import base.BasePresenter;
import deviceview.CameraDeviceView;

public class CameraPresenter extends BasePresenter<CameraDeviceView, CameraPresenter> {
    /** Whether the watch has switched its camera mode on while this screen is open. */
    public boolean cameraReady;

    public CameraPresenter(CameraDeviceView view) {
        super(view);
    }

    public void setCameraReady(boolean cameraReady) {
        this.cameraReady = cameraReady;
    }

    /** The screen is closing: its camera and subscriptions go with it. */
    @Override
    public void onDestroy() {
        view.releaseResources();
    }
}
