/*
 * Loads one day's hourly step breakdown for the device the view reports and returns it through
 * onDetailReady. The database read runs in doInBackground of an AsyncTask2 given to
 * AsyncTaskRunner, with the date string passed as the task parameter, and onComplete delivers the
 * result. syncStepData separately asks DeviceSyncDispatcher to sync daily steps and then hourly
 * steps, using the view's context and change event.
 */
package app.history;

import app.mvp.BasePresenter;
import app.steps.DailyStepStats;
import app.sync.DeviceSyncDispatcher;
import app.task.AsyncTask2;
import app.task.AsyncTaskRunner;
import app.utils.DateUtils;
import app.utils.Logger;
import app.utils.StringUtils;
import com.rd.rdlitepal.db.WatchStepDB;
import device.callback.DetailCallback;

/**
 * 逐时步数加载。
 */
public class HourlyStepPresenter extends BasePresenter<DetailCallback, HourlyStepPresenter> {

    public HourlyStepPresenter(DetailCallback view) {
        super(view);
    }

    public void syncStepData() {
        DeviceSyncDispatcher.syncDaySteps(view.getContext(), view.getChangeEvent());
        DeviceSyncDispatcher.syncHourSteps(view.getContext(), view.getChangeEvent());
    }

    public void loadHourlySteps(String ymd) {
        // An empty date is only logged; no task starts, so the view gets no callback.
        if (StringUtils.isEmpty(ymd)) {
            Logger.error("oo- ymd isEmpty");
            return;
        }
        AsyncTaskRunner.execute(new AsyncTask2<DailyStepStats>() {
            @Override
            public DailyStepStats doInBackground(String param) {
                DailyStepStats dayStep = WatchStepDB.getHourStepPartOfDay(view.getDeviceInfo().getAddress(), param);
                // When the date is today, the first daily step record is added on top of the
                // hourly parts.
                if (DateUtils.isToday(param)) {
                    dayStep.addDailyRecord(WatchStepDB.getDayStepFirst(view.getDeviceInfo().getAddress(), param));
                }
                return dayStep;
            }

            @Override
            public void onComplete(DailyStepStats demoResult) {
                // A null result or a cleared view means no callback is made.
                if (view != null && demoResult != null) {
                    view.onDetailReady(demoResult);
                }
            }
        }, ymd);
    }

    @Override
    public void onDestroy() {

    }
}
