/*
 * What an alarm-clock list screen gives its presenter: a context and the device event, plus a
 * callback for loaded clocks.
 */
package contract;

import android.content.Context;

import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import mvp.BaseModel;

/**
 * Alarm-clock list as its presenter sees it.
 */
public interface AlarmClockView extends BaseModel {
    Context getViewContext();

    ChangesDeviceEvent getDeviceEvent();

    void onClocksLoaded(ClockBean clockBean);
}
