package contract;

import android.content.Context;

import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import mvp.BaseModel;

/**
 * Alarm-clock editor as its presenter sees it.
 */
public interface EditAlarmClockView extends BaseModel {
    Context getViewContext();

    ChangesDeviceEvent getDeviceEvent();

    /** The list being edited; the edited clock is one of its entries. */
    ClockBean getClockBean();

    void onSameAlarmChecked(boolean isSameAlarm);
}
