package app.nordic;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import callback.ConnectStateListener;
import model.MtkPlatformInfo;

/**
 * Turns the MediaTek-family link states into the device event's states and starts that family's
 * history sync once connected.
 */
public class MtkSyncTask implements ConnectStateListener {
    private final BleConnectManager adapter;

    public MtkSyncTask(BleConnectManager adapter) {
        this.adapter = adapter;
    }

    /**
     * The features that family's data channel serves (WatchDataSender, data.model).
     */
    private static MtkPlatformInfo platformInfo() {
        MtkPlatformInfo info = new MtkPlatformInfo();
        info.setStep(true);
        info.setSports(true);
        info.setTemp(true);
        info.setAutoHeart(true);
        info.setWeather(true);
        info.setAlarmClock(true);
        info.setCamera(true);
        info.setDial(true);
        info.setQrCode(true);
        return info;
    }

    private void post(ChangesDeviceEvent event, int state) {
        event.getBleStatus().setState(state);
        adapter.onEvent(event);
    }

    @Override
    public void onConnectStateChanged(int oldState, int newState) {
        ChangesDeviceEvent event = adapter.deviceEvent;
        if (event == null || event.getBleBase() == null || !event.getBleBase().isMtkDevice()) {
            return;
        }
        switch (newState) {
            case 2:
                post(event, 0);
                break;
            case 3:
                // No info frame precedes the data in this family: connected means ready.
                post(event, 1);
                post(event, 2);
                event.getDevicePlatform().initPlatformMtk(platformInfo());
                post(event, 3);
                if (!adapter.isSyncTypeActive(event.getDevicePlatform().isBleBond())) {
                    onUnbind();
                }
                break;
            case 4:
            case 5:
            case 6:
                post(event, -1);
                break;
        }
    }

    /**
     * Bonding done (or not needed): the history sync starts.
     */
    public void onUnbind() {
        adapter.syncWatchData();
    }
}
