/*
 * Forwards a device change event to DeviceSyncDispatcher.syncPhoneSetting with the view's context
 * and returns its result; the presenter keeps no state and onDestroy does nothing.
 */
package app.presenter.device;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import app.sync.DeviceSyncDispatcher;
import mvp.BasePresenter;
import ui.DeviceEventView;

/**
 * 设备事件业务
 */

public class DeviceEventPresenter extends BasePresenter<DeviceEventView,DeviceEventPresenter> {
    public DeviceEventPresenter(DeviceEventView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    public boolean checkDeviceChange(ChangesDeviceEvent event){
        return DeviceSyncDispatcher.syncPhoneSetting(view.getContext(),event);
    }
}
