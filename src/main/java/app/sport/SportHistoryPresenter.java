/*
 * Loads the workout history for the saved device address on a background thread and gives the list
 * to the view; it also lets the screen ask the sync dispatcher to start fetching workouts from the
 * device.
 */
package app.sport;

import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.db.WatchSportDB;

import java.util.ArrayList;
import java.util.List;

import ec.SportHistoryView;
import app.notification.PrefsManager;
import app.sync.DeviceSyncDispatcher;
import nb.BasePresenter;
import rc.AsyncTask2;
import rc.AsyncTaskRunner;

public class SportHistoryPresenter extends BasePresenter<SportHistoryView, SportHistoryPresenter> {
    public SportHistoryPresenter(SportHistoryView view) {
        super(view);
    }

    public void loadHistory() {
        AsyncTaskRunner.executeSimple(new AsyncTask2<List<SportBean>>() {
            @Override
            public List<SportBean> doInBackground(String s) {
                // Rows of the bound watch and of the phone.
                List<SportBean> data =
                        WatchSportDB.getHistoryData(PrefsManager.getInstance().getDeviceMac());
                // A null lookup becomes an empty list, so onSportListLoaded gets no null from this
                // path.
                if (data == null) {
                    return new ArrayList<>(1);
                } else {
                    return data;
                }
            }

            @Override
            public void onComplete(List<SportBean> data) {
                if (view != null) {
                    view.onSportListLoaded(data);
                }
            }
        }, "");
    }

    /**
     * Asks the watch for its workout records, with the view's context and device event.
     */
    public void launchSportPage() {
        // Context and event are read from the view at call time, so this must run while the view
        // is attached.
        DeviceSyncDispatcher.launchSport(view.getContext(), view.getDeviceChangeEvent());
    }

    @Override
    public void onDestroy() {

    }
}
