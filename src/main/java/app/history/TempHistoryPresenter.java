/*
 * Loads one day's temperature list for the view's device, together with the caller's unit system,
 * and returns it to the view twice. onTempsUpdated is called from the background task itself, and
 * onTempsLoaded from onComplete. The date and unit travel in a TempRequest passed to
 * executeWithInput. syncTempData asks DeviceSyncDispatcher to sync temperatures using the view's
 * context and change event.
 */
package app.history;

import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdlitepal.db.WatchTempDB;
import app.model.TempRequest;
import app.model.TempResult;
import app.mvp.BasePresenter;
import app.sync.DeviceSyncDispatcher;
import app.task.AsyncTaskRunner;
import app.task.AsyncTaskWithInput;
import app.utils.Logger;
import app.utils.StringUtils;
import device.callback.TempCallback;
import java.util.ArrayList;
import java.util.List;

/**
 * 体温历史数据加载。
 */
public class TempHistoryPresenter extends BasePresenter<TempCallback, TempHistoryPresenter> {

    public TempHistoryPresenter(TempCallback view) {
        super(view);
    }

    public void loadDayTemps(String ymd, UnitSystem unitSystem) {
        // An empty date is logged and nothing is loaded.
        if (StringUtils.isEmpty(ymd)) {
            Logger.error("oo- day isEmpty");
            return;
        }
        TempRequest tempRequest = new TempRequest();
        tempRequest.setDate(ymd);
        tempRequest.setUnit(unitSystem);
        AsyncTaskRunner.executeWithInput(new AsyncTaskWithInput<TempResult, TempRequest>() {
            @Override
            public TempResult doInBackground(TempRequest request) {
                List<TempBean> tempBeans = WatchTempDB.getDayTempList(view.getDeviceInfo().getAddress(), request.getDate());
                // A null list from the database becomes an empty list, so both callbacks receive a
                // non-null list.
                if (tempBeans == null) {
                    tempBeans = new ArrayList<>();
                }
                // This callback runs inside doInBackground, before the result is built, and
                // without the null-view check that onComplete makes.
                view.onTempsUpdated(tempBeans, request.getUnit());
                TempResult tempResult = new TempResult();
                tempResult.setTemps(tempBeans);
                tempResult.setUnit(request.getUnit());
                return tempResult;
            }

            @Override
            public void onComplete(TempResult demoResult) {
                if (view != null) {
                    view.onTempsLoaded(demoResult.getTemps(), demoResult.getUnit());
                }
            }
        }, tempRequest);
    }

    public void syncTempData() {
        DeviceSyncDispatcher.syncTemps(view.getContext(), view.getChangeEvent());
    }

    @Override
    public void onDestroy() {

    }
}
