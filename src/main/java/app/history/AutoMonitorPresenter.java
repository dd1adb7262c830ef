/*
 * Sends the view's wear switch state to the device through DeviceSyncDispatcher; destroying the
 * presenter sends false.
 */
package app.history;

import app.sync.DeviceSyncDispatcher;
import device.callback.ReadyCallback;
import mvp.BasePresenter;

public class AutoMonitorPresenter extends BasePresenter<ReadyCallback, AutoMonitorPresenter> {
    public AutoMonitorPresenter(ReadyCallback view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        setEnabled(false);
    }

    public boolean setEnabled(boolean enabled) {
        // Returns whatever the dispatcher reports for this request.
        return DeviceSyncDispatcher.syncWearSwitch(view.getContext(), view.getChangeEvent(), enabled);
    }

}
