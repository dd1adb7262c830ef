/*
 * Passes a MenstrualBean to the dispatcher for syncing to the device, using the listener's context
 * and current device event.
 */
package app.presenter.device;

import com.rd.rdbluetooth.bean.MenstrualBean;

import app.menstrual.MenstrualListener;
import app.sync.DeviceSyncDispatcher;

import mvp.BasePresenter;

public class MenstrualSyncPresenter extends BasePresenter<MenstrualListener, MenstrualSyncPresenter> {

    public MenstrualSyncPresenter(MenstrualListener view) {
        super(view);
    }

    @Override
    public void onDestroy() {
    }

    /**
     * The boolean is the dispatcher's result for the sync call; the bean is not inspected here.
     */
    public boolean isMenstrualDataValid(MenstrualBean bean) {
        return DeviceSyncDispatcher.syncMenstrual(view.getContext(), view.getDeviceEvent(), bean);
    }

}
