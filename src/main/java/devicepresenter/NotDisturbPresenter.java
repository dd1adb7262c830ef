package devicepresenter;

import com.rd.rdbluetooth.bean.NoDisturbingBean;

import app.notification.PrefsManager;
import app.sync.DeviceSyncDispatcher;
import base.BasePresenter;
import devicecontract.NotDisturbView;

/**
 * Do-not-disturb: reads the setting the watch last reported from the local cache, and saves a
 * change to the cache and to the watch.
 */
public class NotDisturbPresenter extends BasePresenter<NotDisturbView, NotDisturbPresenter> {
    public NotDisturbPresenter(NotDisturbView view) {
        super(view);
    }

    public void loadSettings() {
        WatchSettingLoader.load(PrefsManager.getInstance()::getWatchNoDisturbing, bean -> {
            if (view != null) {
                view.showNoDisturbing(bean);
            }
        });
    }

    /**
     * @return false when the watch is not connected
     */
    public boolean saveNoDisturbing(NoDisturbingBean bean) {
        PrefsManager.getInstance().saveWatchNoDisturbing(bean);
        return DeviceSyncDispatcher.syncNoDisturbing(view.getContext(), view.getChangesDeviceEvent(), bean);
    }
}
