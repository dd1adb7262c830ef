/*
 * Reads the sedentary settings from the view's data store through AsyncTaskRunner and passes them
 * to the view in onComplete. New settings are saved by storing them locally and then syncing them
 * to the device named by the view's device event.
 */
package ota.firmware;

import com.rd.rdbluetooth.bean.SedentaryBean;

import base.BasePresenter;
import app.sync.DeviceSyncDispatcher;
import task.AsyncTask2;
import task.AsyncTaskRunner;
import ui.SedentaryView;

public class SedentaryPresenter extends BasePresenter<SedentaryView, SedentaryPresenter> {
    public SedentaryPresenter(SedentaryView view) {
        super(view);
    }

    /**
     * All three of these getters return the same view field, so the task reads and updates through
     * one view.
     */
    public static SedentaryView getDeviceView(SedentaryPresenter presenter) {
        return presenter.view;
    }

    public static SedentaryView getActiveView(SedentaryPresenter presenter) {
        return presenter.view;
    }

    public static SedentaryView getUpdateView(SedentaryPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void release() {

    }

    public void fetchSedentary() {
        AsyncTaskRunner.execute(new AsyncTask2<SedentaryBean>() {
            @Override
            public SedentaryBean doInBackground(String arg) {
                return getDeviceView(SedentaryPresenter.this).getDataStore().getSedentary();
            }
            @Override
            public void onComplete(SedentaryBean bean) {
                // onComplete skips delivery when the view is null, while doInBackground reads
                // through the view without that check.
                if (getActiveView(SedentaryPresenter.this) != null) {
                    getUpdateView(SedentaryPresenter.this).onSedentaryLoaded(bean);
                }
            }
        }, "");
    }

    public boolean saveSedentary(SedentaryBean bean) {
        // The store is written before the sync, so a false return still leaves the new value saved
        // locally.
        view.getDataStore().setSedentary(bean);
        return DeviceSyncDispatcher.syncSedentary(view.getContext(), view.getDeviceEvent(), bean);
    }
}
