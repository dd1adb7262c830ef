/*
 * Loads one day's heart rate readings for the view's device and drops values that are not
 * positive. The kept list goes to the view twice: to onHeartRateUpdated inside the task, then to
 * onHeartRateLoaded on completion. refresh requests a heart rate sync.
 */
package app.history;

import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdlitepal.db.WatchHeartDB;

import app.sync.DeviceSyncDispatcher;
import app.utils.Logger;
import app.utils.StringUtils;
import device.callback.HeartRateCallback;
import mvp.BasePresenter;
import task.AsyncTaskRunner;
import task.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class HeartRatePresenter extends BasePresenter<HeartRateCallback, HeartRatePresenter> {
    public HeartRatePresenter(HeartRateCallback view) {
        super(view);
    }

    public void loadDay(String day) {
        if (StringUtils.isEmpty(day)) {
            // An empty day is logged and no task is started.
            Logger.error("oo- day isEmpty");
            return;
        }
        AsyncTaskRunner.execute(new BackgroundTask<List<HeartRateBean>>() {
            @Override
            public List<HeartRateBean> doInBackground(String p) {
                List<HeartRateBean> list1 = WatchHeartDB.getDayHeartRateList(view.getDevice().getMac(), p);
                // The filtered result is a new list, so the list returned by the query is left as
                // it was.
                List<HeartRateBean> list = new ArrayList<>();
                for (HeartRateBean bean : list1) {
                    // Readings of zero or below are skipped; for example, values 72, 0, -1, 80
                    // leave 72 and 80.
                    if (bean.getWatchHeartRate() <= 0) {
                        continue;
                    }
                    list.add(bean);
                }
                view.onHeartRateUpdated(list);
                return list;
            }

            @Override
            public void onComplete(List<HeartRateBean> list) {
                if (view != null) view.onHeartRateLoaded(list);
            }
        }, day);
    }

    public void refresh() {
        DeviceSyncDispatcher.syncHeartRate(view.getContext(), view.getChangeEvent());
    }

    @Override
    public void onDestroy() {
    }
}
