/*
 * Reads one day's sleep data for the view's device off the calling thread and passes it to
 * onDayDataReady. The MAC address is read from the view inside doInBackground, and the date string
 * travels as the task parameter.
 */
package app.history;

import app.mvp.BasePresenter;
import app.steps.StepSummary;
import app.task.AsyncTask2;
import app.task.AsyncTaskRunner;
import app.utils.Logger;
import app.utils.StringUtils;
import com.rd.rdlitepal.db.WatchSleepDB;
import device.callback.DayCallback;

/**
 * 睡眠历史数据加载。
 */
public class SleepHistoryPresenter2 extends BasePresenter<DayCallback, SleepHistoryPresenter2> {

    public SleepHistoryPresenter2(DayCallback view) {
        super(view);
    }

    public void loadSleepOfDay(String ymd) {
        // An empty date is only logged; no task runs and the view hears nothing.
        if (StringUtils.isEmpty(ymd)) {
            Logger.error("oo- day isEmpty");
            return;
        }
        AsyncTaskRunner.execute(new AsyncTask2<StepSummary>() {
            @Override
            public StepSummary doInBackground(String param) {
                String selectedMac = view.getDeviceInfo().getAddress();
                return WatchSleepDB.getSleepOfDay(selectedMac, param);
            }

            @Override
            public void onComplete(StepSummary demoResult) {
                // Unlike the hourly step loader, a null result is still passed on; only a null
                // view is skipped.
                if (view != null) {
                    view.onDayDataReady(demoResult);
                }
            }
        }, ymd);
    }

    @Override
    public void onDestroy() {

    }
}
