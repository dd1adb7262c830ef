package devicepresenter;

import com.rd.rdbluetooth.bean.AutoHeartBean;

import app.notification.PrefsManager;
import app.sync.DeviceSyncDispatcher;
import base.BasePresenter;
import deviceview.AutoHeartView;
import task.AsyncTask2;
import task.AsyncTaskRunner;

/**
 * Automatic heart-rate window: reads the setting the watch last reported from the local cache, and saves a change to
 * the cache and to the watch.
 */
public class AutoHeartPresenter extends BasePresenter<AutoHeartView, AutoHeartPresenter> {
    public AutoHeartPresenter(AutoHeartView view) {
        super(view);
    }

    public void loadSettings() {
        AsyncTaskRunner.execute(new AsyncTask2<AutoHeartBean>() {
            @Override
            public AutoHeartBean doInBackground(String arg) {
                return PrefsManager.getInstance().getAutoHeart();
            }

            @Override
            public void onComplete(AutoHeartBean bean) {
                if (view != null) {
                    view.showAutoHeart(bean);
                }
            }
        }, "");
    }

    /**
     * @return false when the watch is not connected
     */
    public boolean saveSettings(AutoHeartBean bean) {
        PrefsManager.getInstance().saveAutoHeart(bean);
        return DeviceSyncDispatcher.syncAutoHeart(view.getContext(), view.getDeviceEvent(), bean);
    }
}
