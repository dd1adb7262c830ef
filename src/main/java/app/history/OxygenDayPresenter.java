/*
 * Loads one day's blood oxygen records for the view's device on a background task. The list goes
 * to onBoUpdated from inside the task and to onBoLoaded on completion. refresh requests a blood
 * oxygen sync.
 */
package app.history;

import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdlitepal.db.WatchBoDB;

import app.sync.DeviceSyncDispatcher;
import app.utils.Logger;
import app.utils.StringUtils;
import device.callback.BoCallback;
import mvp.BasePresenter;
import task.AsyncTaskRunner;
import task.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class OxygenDayPresenter extends BasePresenter<BoCallback, OxygenDayPresenter> {
    public OxygenDayPresenter(BoCallback view) {
        super(view);
    }

    public void loadDay(String day) {
        // An empty day is logged and nothing is loaded.
        if (StringUtils.isEmpty(day)) {
            Logger.error("oo- day isEmpty");
            return;
        }
        AsyncTaskRunner.execute(new BackgroundTask<List<BOBean>>() {
            @Override
            public List<BOBean> doInBackground(String p) {
                List<BOBean> list = WatchBoDB.getDayBO(view.getDevice().getMac(), p);
                // A null result becomes an empty list, so neither callback receives null.
                if (list == null) list = new ArrayList<>();
                view.onBoUpdated(list);
                return list;
            }

            @Override
            public void onComplete(List<BOBean> list) {
                if (view != null)
                    view.onBoLoaded(list);
            }
        }, day);
    }
    public void refresh() {
        DeviceSyncDispatcher.syncBo(view.getContext(), view.getChangeEvent());
    }

    @Override
    public void onDestroy() {
    }
}
