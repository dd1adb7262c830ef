package control;

import com.rd.rdbluetooth.bean.HandBrightBean;

import app.notification.PrefsManager;
import app.sync.DeviceSyncDispatcher;
import base.BasePresenter;
import devicepresenter.WatchSettingLoader;
import contract.HandBrightView;

/**
 * Raise-to-wake: reads the setting the watch last reported from the local cache, and saves a
 * change to the cache and to the watch.
 */
public class HandBrightPresenter extends BasePresenter<HandBrightView, HandBrightPresenter> {
    public HandBrightPresenter(HandBrightView view) {
        super(view);
    }

    public void loadBright() {
        WatchSettingLoader.load(PrefsManager.getInstance()::getWatchHandBright, bean -> {
            if (view != null) {
                view.showHandBright(bean);
            }
        });
    }

    /**
     * @return false when the watch is not connected
     */
    public boolean saveBright(HandBrightBean bean) {
        PrefsManager.getInstance().saveWatchHandBright(bean);
        return DeviceSyncDispatcher.syncHandBright(view.getContext(), view.getDeviceEvent(), bean);
    }
}
