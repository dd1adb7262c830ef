/*
 * Loads the stored menstrual record on a background task and delivers it to the listener.
 */
package app.presenter.device;

import com.rd.rdbluetooth.bean.MenstrualBean;

import app.menstrual.MenstrualDataListener;

import mvp.BasePresenter;
import task.AsyncTaskRunner;
import task.BackgroundTask;

public class MenstrualLoadPresenter extends BasePresenter<MenstrualDataListener, MenstrualLoadPresenter> {

    public MenstrualLoadPresenter(MenstrualDataListener view) {
        super(view);
    }

    @Override
    public void onDestroy() {
    }

    public void loadMenstrualData() {
        AsyncTaskRunner.run(new BackgroundTask<MenstrualBean>() {
            @Override
            public MenstrualBean doInBackground(String param) {
                // Runs off the main thread and reads through the listener's own model.
                return view.menstrualModel().getMenstrualBean();
            }

            @Override
            public void onComplete(MenstrualBean result) {
                // A null record produces no callback, so the listener hears nothing when no data
                // exists.
                if (result != null) {
                    view.onMenstrualData(result);
                }
            }

        }, null);
    }

}
