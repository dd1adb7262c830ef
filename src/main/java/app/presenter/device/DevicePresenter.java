/*
 * Binds a DeviceView to the shared presenter base and adds no behaviour of its own; its teardown
 * hook is empty.
 */
package app.presenter.device;

import device.DeviceView;
import mvp.BasePresenter;

public class DevicePresenter extends BasePresenter<DeviceView, DevicePresenter> {

    public DevicePresenter(DeviceView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
    }

}
