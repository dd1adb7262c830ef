/*
 * What a raise-to-wake screen gives its presenter: a context and the device event, plus a callback
 * showing the setting.
 */
package contract;

import android.content.Context;

import com.rd.rdbluetooth.bean.HandBrightBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import mvp.BaseModel;

/**
 * Raise-to-wake screen as its presenter sees it.
 */
public interface HandBrightView extends BaseModel {
    Context getContext();

    ChangesDeviceEvent getDeviceEvent();

    void showHandBright(HandBrightBean bean);
}
