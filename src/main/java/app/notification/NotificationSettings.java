/*
 * Builds the notification toggle lists: a fixed set of known apps whose on/off state is restored
 * from preferences, and an other-apps list loaded from preferences and then extended by an
 * InstalledAppLoader scan. The constructor runs initList before starting the loader, because the
 * loader appends to the otherList that initList loads. Each setter writes its list back through
 * PrefsManager and posts an update event. The loader's completion is forwarded to the caller's
 * LoadCallback, and PrefsManager storage must already be initialized.
 */
package app.notification;

import android.content.Context;

import com.rd.rdbluetooth.R.mipmap;
import com.rd.rdbluetooth.bean.notification.AppNotificationBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherListBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdlanguage.R.string;

import app.callback.LoadCallback;
import app.config.AppFilterConfig;

import java.util.ArrayList;

public class NotificationSettings implements LoadCallback {
    /**
     * Each row is {label string id, icon id, package name}. The package is the first entry of the
     * matching AppFilterConfig array and is the key used to match cached state. initList casts the
     * columns in this order, so a row in another order fails with ClassCastException.
     */
    public Object[][] defaultApps = new Object[][]{
            {string.note_call, mipmap.notification_phone, AppFilterConfig.CALL_PACKAGES[0]},
            {string.note_mms, mipmap.notification_mms, AppFilterConfig.MMS_PACKAGES[0]},
            {string.note_qq, mipmap.notification_qq, AppFilterConfig.QQ_PACKAGES[0]},
            {string.note_wechat, mipmap.notification_wechat, AppFilterConfig.WECHAT_PACKAGES[0]},
            {string.note_whatsapp, mipmap.notification_whatsapp, AppFilterConfig.WHATSAPP_PACKAGES[0]},
            {string.note_messenger, mipmap.notification_messager, AppFilterConfig.MESSENGER_PACKAGES[0]},
            {string.note_twitter, mipmap.notification_twitter, AppFilterConfig.TWITTER_PACKAGES[0]},
            {string.note_linkedin, mipmap.notification_linkedin, AppFilterConfig.LINKEDIN_PACKAGES[0]},
            {string.note_instagram, mipmap.notification_instagram, AppFilterConfig.INSTAGRAM_PACKAGES[0]},
            {string.note_facebook, mipmap.notification_facebook, AppFilterConfig.FACEBOOK_PACKAGES[0]},
            {string.note_weibo, mipmap.notification_weibo, AppFilterConfig.WEIBO_PACKAGES[0]},
            {string.note_skype, mipmap.notification_skype, AppFilterConfig.SKYPE_PACKAGES[0]},
            {string.note_line, mipmap.notification_line, AppFilterConfig.LINE_PACKAGES[0]},
            {string.note_tim, mipmap.notification_tim, AppFilterConfig.TIM_PACKAGES[0]},
            {string.note_snapchat, mipmap.notification_snapchat, AppFilterConfig.SNAPCHAT_PACKAGES[0]},
            {string.note_viber, mipmap.notification_viber, AppFilterConfig.VIBER_PACKAGES[0]},
    };
    public LoadCallback callback;
    public AppNotificationListBean appList;
    public AppNotificationOtherListBean otherList;
    public InstalledAppLoader appLoader;
    public PrefsManager prefs;

    public NotificationSettings(Context context, LoadCallback callback) {
        this.callback = callback;
        prefs = PrefsManager.getInstance();
        // prefs must be assigned before this call, and otherList must exist before the loader is
        // created.
        initList();
        // Passes this as the loader's callback, so onComplete can forward completion to the
        // caller.
        appLoader = new InstalledAppLoader(context, otherList, this);
    }

    public InstalledAppLoader getAppLoader() {
        return appLoader;
    }

    public AppNotificationListBean getAppList() {
        return appList;
    }

    public AppNotificationOtherListBean getOtherList() {
        return otherList;
    }

    public final void initList() {
        appList = new AppNotificationListBean();
        ArrayList<AppNotificationBean> list = appList.getList();
        for (int i = 0; i < defaultApps.length; i++) {
            list.add(new AppNotificationBean((Integer) defaultApps[i][0],
                    (Integer) defaultApps[i][1],
                    (String) defaultApps[i][2]));
        }
        // Cached toggles are matched by package name. If a default row's package is unchecked and
        // the cache has it checked, the bean becomes checked. When the cache holds a package
        // twice, the later entry wins. Cached packages with no default row are dropped, since the
        // list is built from defaultApps.
        ArrayList<AppNotificationBean> cacheList = prefs.getAppNotificationList().getList();
        for (int i = 0; i < list.size(); i++) {
            AppNotificationBean bean = list.get(i);
            for (int j = 0; j < cacheList.size(); j++) {
                AppNotificationBean bean2 = cacheList.get(j);
                if (bean2.getPageName().equals(bean.getPageName())) {
                    bean.setCheck(bean2.isCheck());
                }
            }
        }
        // Passes the list back to its own bean; the effect is to save the merged list and post the
        // update event.
        setAppList(appList.getList());
        // InstalledAppLoader later appends to this same object.
        otherList = prefs.getOtherNotificationList();
    }


    public void setAppList(ArrayList<AppNotificationBean> list) {
        appList.setList(list);
        prefs.saveAppNotificationList(appList);
        // Posted after saving, so listeners that read preferences see the new list.
        EventUtils.post(new OtherEvent(OtherEvent.STATE_APP_NOTIFICATION_UP_DATA));
    }

    public void setOtherList(ArrayList<AppNotificationOtherBean> list) {
        // Replaces the list on the object the loader also holds, so a scan still running appends
        // to whichever list is current when it finishes.
        otherList.setList(list);
        prefs.saveOtherNotificationList(otherList);
        EventUtils.post(new OtherEvent(OtherEvent.STATE_APP_NOTIFICATION_UP_DATA));
    }

    @Override
    public void onComplete() {
        // callback may be null, and the loader's completion is then ignored.
        if (callback != null) {
            callback.onComplete();
        }
    }
}
