package devicepresenter;

import com.rd.rdbluetooth.bean.AutoHeartBean;

import app.notification.PrefsManager;
import app.sync.DeviceSyncDispatcher;
import base.BasePresenter;
import deviceview.AutoHeartView;

/**
 * Automatic heart-rate window: reads the setting the watch last reported from the local cache, and saves a
 * change to the cache and to the watch.
 */
public class AutoHeartPresenter extends BasePresenter<AutoHeartView, AutoHeartPresenter> {
    public AutoHeartPresenter(AutoHeartView view) {
        super(view);
    }

    public void loadSettings() {
        WatchSettingLoader.load(PrefsManager.getInstance()::getAutoHeart, bean -> {
            if (view != null) {
                view.showAutoHeart(bean);
            }
        });
    }

    /**
     * @return false when the watch is not connected
     */
    public boolean saveSettings(AutoHeartBean bean) {
        PrefsManager.getInstance().saveAutoHeart(bean);
        return DeviceSyncDispatcher.syncAutoHeart(view.getContext(), view.getDeviceEvent(), bean);
    }
}
