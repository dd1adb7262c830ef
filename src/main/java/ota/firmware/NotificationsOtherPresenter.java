/*
 * Drives the list of other apps' notifications. loadData builds a NotificationSettings with this
 * presenter as its load callback and gives its app loader to the view. onComplete tells a
 * still-attached view that the scan is done. refresh and saveAppList then read and write the
 * other-app list through the same settings.
 */
package ota.firmware;

import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean;

import java.util.ArrayList;

import app.callback.LoadCallback;
import app.notification.NotificationSettings;
import base.BasePresenter;
import notifyview.NotificationsOtherView;

public class NotificationsOtherPresenter extends BasePresenter<NotificationsOtherView, NotificationsOtherPresenter>
        implements LoadCallback {
    public NotificationSettings settings;

    public NotificationsOtherPresenter(NotificationsOtherView view) {
        super(view);
    }

    /** Starts the scan of the installed apps; onComplete follows when it is done. */
    public void loadData() {
        settings = new NotificationSettings(view.getContext(), this);
        view.initAdapter(settings.getAppLoader());
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.onLoadComplete();
        }
    }

    /**
     * Needs loadData first, since settings is only assigned there.
     */
    public void refresh() {
        view.onOtherListLoaded(settings.getOtherList().getList());
    }

    public void saveAppList(ArrayList<AppNotificationOtherBean> list) {
        settings.setOtherList(list);
    }
}
