/*
 * Reads the saved per-app notification choices through a NotificationSettings built without a load
 * callback, then shows either the list or an empty state. saveAppList writes the edited list back
 * through the same settings object.
 */
package ota.firmware;

import com.rd.rdbluetooth.bean.notification.AppNotificationBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean;

import java.util.ArrayList;

import app.notification.NotificationSettings;
import base.BasePresenter;
import notifyview.NotificationsView;

public class NotificationsPresenter extends BasePresenter<NotificationsView, NotificationsPresenter> {
    public NotificationSettings settings;

    public NotificationsPresenter(NotificationsView view) {
        super(view);
    }

    /** The known apps with the choice saved for each. */
    public void loadData() {
        settings = new NotificationSettings(view.getContext(), null);
        AppNotificationListBean list = settings.getAppList();
        if (list.getList().isEmpty()) {
            view.onEmptyState();
        } else {
            view.onNotificationListLoaded(list);
        }
    }

    /**
     * Needs loadData first, since settings is only assigned there.
     */
    public void saveAppList(ArrayList<AppNotificationBean> list) {
        settings.setAppList(list);
    }
}
