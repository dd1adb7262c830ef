package control;

import com.rd.rdbluetooth.bean.HandBrightBean;

import app.notification.PrefsManager;
import app.sync.DeviceSyncDispatcher;
import base.BasePresenter;
import contract.HandBrightView;
import task.AsyncTask2;
import task.AsyncTaskRunner;

/**
 * Raise-to-wake: reads the setting the watch last reported from the local cache, and saves a change to
 * the cache and to the watch.
 */
public class HandBrightPresenter extends BasePresenter<HandBrightView, HandBrightPresenter> {
    public HandBrightPresenter(HandBrightView view) {
        super(view);
    }

    public void loadBright() {
        AsyncTaskRunner.execute(new AsyncTask2<HandBrightBean>() {
            @Override
            public HandBrightBean doInBackground(String arg) {
                return PrefsManager.getInstance().getWatchHandBright();
            }

            @Override
            public void onComplete(HandBrightBean bean) {
                if (view != null) {
                    view.showHandBright(bean);
                }
            }
        }, "");
    }

    /**
     * @return false when the watch is not connected
     */
    public boolean saveBright(HandBrightBean bean) {
        PrefsManager.getInstance().saveWatchHandBright(bean);
        return DeviceSyncDispatcher.syncHandBright(view.getContext(), view.getDeviceEvent(), bean);
    }
}
