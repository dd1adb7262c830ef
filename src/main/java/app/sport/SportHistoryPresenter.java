package app.sport;

import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.db.WatchSportDB;

import java.util.ArrayList;
import java.util.List;

import ec.SportHistoryView;
import app.sync.DeviceSyncDispatcher;
import nb.BasePresenter;
import rc.AsyncTask2;
import rc.AsyncTaskRunner;

public class SportHistoryPresenter extends BasePresenter<SportHistoryView, SportHistoryPresenter> {
    public SportHistoryPresenter(SportHistoryView view) {
        super(view);
    }

    /**
     * The data is queried off the main thread; the empty string input is not used.
     */
    public void loadHistory() {
        AsyncTaskRunner.executeSimple(new AsyncTask2<List<SportBean>>() {
            @Override
            public List<SportBean> doInBackground(String s) {
                // The filter is read from the view on the background thread.
                List<SportBean> data =
                        WatchSportDB.getHistoryData(view.getSportFilter().getValue());
                // A null query result becomes an empty list, so showHistory never gets null.
                if (data == null) {
                    return new ArrayList<>(1);
                } else {
                    return data;
                }
            }

            @Override
            public void onComplete(List<SportBean> data) {
                if (view != null) {
                    view.showHistory(data);
                }
            }
        }, "");
    }

    /**
     * Starts the sport with the view's context and the device address it reports.
     */
    public void launchSportPage() {
        DeviceSyncDispatcher.launchSport(view.getContext(), view.getDeviceAddress());
    }

    @Override
    public void onDestroy() {

    }
}
