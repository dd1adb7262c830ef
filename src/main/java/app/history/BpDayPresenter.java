/*
 * Loads one day's blood pressure records for the view's device MAC on a background task. The list
 * goes to the view twice: to onBpUpdated from inside the task, then to onBpLoaded when the task
 * completes. refresh asks DeviceSyncDispatcher to sync blood pressure.
 */
package app.history;

import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.db.WatchBpDB;

import app.sync.DeviceSyncDispatcher;
import app.utils.Logger;
import app.utils.StringUtils;
import device.callback.BpCallback;
import mvp.BasePresenter;
import task.AsyncTaskRunner;
import task.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class BpDayPresenter extends BasePresenter<BpCallback, BpDayPresenter> {
    public BpDayPresenter(BpCallback view) {
        super(view);
    }

    public void loadDay(String day) {
        // An empty day is logged and no task is started, so neither callback fires.
        if (StringUtils.isEmpty(day)) {
            Logger.error("oo- day isEmpty");
            return;
        }
        AsyncTaskRunner.execute(new BackgroundTask<List<BPBean>>() {
            @Override
            public List<BPBean> doInBackground(String p) {
                List<BPBean> list = WatchBpDB.getDayBP(view.getDevice().getMac(), p);
                // A null query result becomes an empty list, so both callbacks get a non-null
                // list.
                if (list == null) list = new ArrayList<>();
                view.onBpUpdated(list);
                return list;
            }

            @Override
            public void onComplete(List<BPBean> list) {
                if (view != null) view.onBpLoaded(list);
            }
        }, day);
    }

    public void refresh() {
        DeviceSyncDispatcher.syncBp(view.getContext(), view.getChangeEvent());
    }

    @Override
    public void onDestroy() {
    }
}
