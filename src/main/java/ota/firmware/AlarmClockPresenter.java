package ota.firmware;

import com.rd.rdbluetooth.bean.ClockBean;

import app.notification.PrefsManager;
import app.sync.DeviceSyncDispatcher;
import base.BasePresenter;
import devicepresenter.WatchSettingLoader;
import contract.AlarmClockView;

public class AlarmClockPresenter extends BasePresenter<AlarmClockView, AlarmClockPresenter> {
    public AlarmClockPresenter(AlarmClockView view) {
        super(view);
    }

    /** Loads the clocks the watch last reported. */
    public void requestClocks() {
        WatchSettingLoader.load(PrefsManager.getInstance()::getWatchClock, bean -> {
            if (view != null) {
                view.onClocksLoaded(bean);
            }
        });
    }

    /**
     * Sends the whole list; false when the watch is not connected.
     */
    public boolean sendClocks(ClockBean clockBean) {
        return DeviceSyncDispatcher.syncClocks(view.getViewContext(), view.getDeviceEvent(), clockBean);
    }
}
