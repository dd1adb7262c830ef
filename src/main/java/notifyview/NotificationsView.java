package notifyview;

import android.content.Context;

import com.rd.rdbluetooth.bean.notification.AppNotificationListBean;

import mvp.BaseModel;

/**
 * Notification app list as its presenter sees it.
 */
public interface NotificationsView extends BaseModel {
    Context getContext();

    void onNotificationListLoaded(AppNotificationListBean notificationListBean);

    void onEmptyState();
}
