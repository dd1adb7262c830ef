/*
 * Looks for a duplicate alarm in the view's clock list and sends the list to the watch through
 * DeviceSyncDispatcher, using the view's context and device event.
 */
package ota.firmware;

import com.rd.rdbluetooth.bean.ClockBean;

import app.sync.DeviceSyncDispatcher;
import base.BasePresenter;
import contract.EditAlarmClockView;

public class EditAlarmClockPresenter extends BasePresenter<EditAlarmClockView, EditAlarmClockPresenter> {
    public EditAlarmClockPresenter(EditAlarmClockView view) {
        super(view);
    }

    /**
     * Tells the view whether another clock of the list rings at the same time on the same days.
     */
    public void checkClock(ClockBean.clock clock) {
        boolean same = false;
        for (ClockBean.clock other : view.getClockBean().getClocks()) {
            // The clock is compared by reference, so the edited clock itself is skipped. Days must
            // match as one whole getWeeks value, so overlapping but unequal day sets don't count
            // as the same.
            if (other != clock && other.getHours() == clock.getHours()
                    && other.getMinutes() == clock.getMinutes() && other.getWeeks() == clock.getWeeks()) {
                same = true;
                break;
            }
        }
        view.onSameAlarmChecked(same);
    }

    public boolean sendClocks(ClockBean clockBean) {
        return DeviceSyncDispatcher.syncClocks(view.getViewContext(), view.getDeviceEvent(), clockBean);
    }
}
