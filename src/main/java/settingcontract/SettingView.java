package settingcontract;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import mvp.BaseModel;

/**
 * The settings screen: the watch the units go to.
 */
public interface SettingView extends BaseModel {
    ChangesDeviceEvent getDeviceEvent();
}
