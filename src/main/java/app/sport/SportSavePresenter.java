/*
 * Saves a finished phone workout: the arguments are packed into a SportSaveBean, written through
 * WatchSportDB on a background thread, and the returned id is reported to the view when the save
 * was made in screen mode. Two further methods forward a phone workout to the device through
 * DeviceSyncDispatcher, one with an int type and one with a boolean. onDestroy asks the view to
 * clean up.
 */
package app.sport;

import com.amap.api.maps.model.LatLng;
import com.rd.rdbluetooth.bean.PhoneSportBean;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.rdmap.sport.event.SportDataEvent;

import java.util.List;

import ec.SportSaveView;
import app.sync.DeviceSyncDispatcher;
import nb.BasePresenter;
import ob.SportSaveBean;
import ob.SportSaveResult;
import rc.AsyncTask;
import rc.AsyncTaskRunner;

/**
 * desc   : 运动保存
 */
public class SportSavePresenter extends BasePresenter<SportSaveView, SportSavePresenter> {
    public SportSavePresenter(SportSaveView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        view.cleanup();
    }

    public void saveSportRecord(int sportType, long date, int model, SportDataEvent event, List<LatLng> signPoints, boolean screenMode) {

        // Bundling the six inputs into one bean lets them travel as the task's single argument.
        SportSaveBean bean = new SportSaveBean();
        bean.setSportType(sportType);
        bean.setDate(date);
        bean.setModel(model);
        bean.setEvent(event);
        bean.setSignPoints(signPoints);
        bean.setScreenMode(screenMode);
        AsyncTaskRunner.execute(new AsyncTask<SportSaveResult, SportSaveBean>() {
            @Override
            public SportSaveResult doInBackground(SportSaveBean sportSaveBean) {
                // isSaving is checked on the worker thread; when it is false nothing is written
                // and a fresh result with no fields set here is returned.
                if (!view.isSaving()) {
                    return new SportSaveResult();
                }
                SportDataEvent sportDataEvent = sportSaveBean.getEvent();
                // Every metric comes from the event, calorie is cast to float, and the returned
                // value is kept as the saved id, which onComplete treats as possibly negative.
                int flag = WatchSportDB.savePhoneSport(sportSaveBean.getSportType(), sportSaveBean.getDate(), sportSaveBean.getModel(),
                        sportDataEvent.getMile(), (float) sportDataEvent.getCalorie(), sportDataEvent.getStep(),
                        sportDataEvent.getCurrentSpeed(), sportDataEvent.getMaxCurrentSpeed(), sportDataEvent.getAveCurrentSpeed(),
                        sportDataEvent.getMinCurrentSpeed(), sportDataEvent.getMaxBp(), sportDataEvent.getAveBp(), sportDataEvent.getMinBp(),
                        sportSaveBean.getSignPoints());
                SportSaveResult sportSaveResult = new SportSaveResult();
                // Screen mode is carried into the result so onComplete can decide whether to
                // report the id.
                sportSaveResult.setScreenMode(sportSaveBean.isScreenMode());
                sportSaveResult.setSavedId(flag);
                return sportSaveResult;
            }

            @Override
            public void onComplete(SportSaveResult sportSaveResult) {
                if (sportSaveResult == null) {
                    return;
                }
                if (view != null) {
                    // A negative id is never passed to onUploadFinished, nor is any result outside
                    // screen mode.
                    if (sportSaveResult.isScreenMode() && sportSaveResult.getSavedId() >= 0) {
                        view.onUploadFinished(sportSaveResult.getSavedId());
                    }
                }
            }
        }, bean);
    }

    /**
     * Forwards the record to the device through the dispatcher, using the view's device event.
     */
    public void sendSportData(int type, int model, PhoneSportBean bean) {
        DeviceSyncDispatcher.syncPhoneSport(view.getContext(), view.getChangesDeviceEvent(), type, model, bean);
    }

    /**
     * Same as sendSportData but hands a boolean type to syncPhoneSportWithFlag.
     */
    public void sendSportDataWithFlag(boolean type, int model, PhoneSportBean bean) {
        DeviceSyncDispatcher.syncPhoneSportWithFlag(view.getContext(), view.getChangesDeviceEvent(), type, model, bean);
    }


}
