/*
 * Loads one day's ECG list for the view's device on a background task and passes it to
 * onEcgLoaded; refresh requests an ECG sync.
 */
package app.history;

import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdlitepal.db.WatchEcgDB;

import app.sync.DeviceSyncDispatcher;
import device.callback.EcgCallback;
import mvp.BasePresenter;
import task.AsyncTaskRunner;
import task.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class EcgDayPresenter extends BasePresenter<EcgCallback, EcgDayPresenter> {
    public EcgDayPresenter(EcgCallback view) {
        super(view);
    }

    public void refresh() {
        DeviceSyncDispatcher.syncEcg(view.getContext(), view.getChangeEvent());
    }

    public void loadDay(String day) {
        // Unlike the other day loaders, this one makes no empty-day check; the day string goes
        // straight to the query.
        AsyncTaskRunner.execute(new BackgroundTask<List<EcgBean>>() {
            @Override
            public List<EcgBean> doInBackground(String p) {
                List<EcgBean> list = WatchEcgDB.getDayEcgList(view.getDevice().getMac(), p);
                // Both null and empty results are replaced by a new empty list, so the view gets a
                // non-null list.
                if (list == null || list.isEmpty()) list = new ArrayList<>(1);
                return list;
            }

            @Override
            public void onComplete(List<EcgBean> list) {
                if (view != null) view.onEcgLoaded(list);
            }
        }, day);
    }

    @Override
    public void onDestroy() {
    }
}
