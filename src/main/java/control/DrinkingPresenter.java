package control;

import com.rd.rdbluetooth.bean.DrinkingBean;

import app.notification.PrefsManager;
import app.sync.DeviceSyncDispatcher;
import base.BasePresenter;
import devicepresenter.WatchSettingLoader;
import contract.DrinkingView;

/**
 * Drinking reminder: reads the setting the watch last reported from the local cache, and saves a
 * change to the cache and to the watch.
 */
public class DrinkingPresenter extends BasePresenter<DrinkingView, DrinkingPresenter> {
    public DrinkingPresenter(DrinkingView view) {
        super(view);
    }

    public void loadDrinking() {
        WatchSettingLoader.load(PrefsManager.getInstance()::getWatchDrinking, bean -> {
            if (view != null) {
                view.showDrinking(bean);
            }
        });
    }

    /**
     * @return false when the watch is not connected
     */
    public boolean saveDrinking(DrinkingBean bean) {
        PrefsManager.getInstance().saveWatchDrinking(bean);
        return DeviceSyncDispatcher.syncDrinking(view.getContext(), view.getDeviceEvent(), bean);
    }
}
