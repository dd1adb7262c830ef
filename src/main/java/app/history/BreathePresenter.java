/*
 * Reads one day's breathe record for the view's device, saves breathe settings, and requests
 * breathe syncs through DeviceSyncDispatcher.
 */
package app.history;

import com.rd.rdbluetooth.bean.BreatheSetBean;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.db.WatchBreatheDB;

import app.sync.DeviceSyncDispatcher;
import app.utils.Logger;
import app.utils.StringUtils;
import device.callback.BreatheCallback;
import mvp.BasePresenter;
import task.AsyncTaskRunner;
import task.BackgroundTask;

public class BreathePresenter extends BasePresenter<BreatheCallback, BreathePresenter> {
    public BreathePresenter(BreatheCallback view) {
        super(view);
    }

    public void loadDay(String day) {
        // An empty day is logged and skipped, so onBreatheReceived is not called.
        if (StringUtils.isEmpty(day)) {
            Logger.error("oo- day isEmpty");
            return;
        }
        AsyncTaskRunner.execute(new BackgroundTask<BreatheBean>() {
            @Override
            public BreatheBean doInBackground(String p) {
                BreatheBean bean = WatchBreatheDB.getDayBreathe(view.getDevice().getMac(), p);
                // A missing record becomes a new BreatheBean, so the view gets a non-null bean.
                if (bean == null) bean = new BreatheBean();
                return bean;
            }

            @Override
            public void onComplete(BreatheBean bean) {
                if (view != null) view.onBreatheReceived(bean);
            }
        }, day);
    }
    public void saveSettings(BreatheSetBean bean) {
        // Settings are stored on the device object first, then sent through the dispatcher with
        // the same bean.
        view.getDevice().saveBreatheSet(bean);
        DeviceSyncDispatcher.syncBreatheSet(view.getContext(), view.getChangeEvent(), bean);
    }

    public void refresh() {
        // Refresh requests both the breathe records and the breathe configuration, records first.
        DeviceSyncDispatcher.syncBreatheRecords(view.getContext(), view.getChangeEvent());
        DeviceSyncDispatcher.syncBreatheConfig(view.getContext(), view.getChangeEvent());
    }

    @Override
    public void onDestroy() {
    }
}
