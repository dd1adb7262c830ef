/*
 * The screen side of the installed-apps notification list. Its presenter builds the adapter from
 * an app loader, then reports when loading is complete and delivers the other-apps list.
 */
package notifyview;

import android.content.Context;

import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean;

import java.util.ArrayList;

import app.notification.InstalledAppLoader;
import mvp.BaseModel;

/**
 * Installed-apps list as its presenter sees it.
 */
public interface NotificationsOtherView extends BaseModel {
    /**
     * Declaring this again makes it abstract here, so implementers must supply a context instead
     * of relying on BaseModel's default.
     */
    Context getContext();

    void initAdapter(InstalledAppLoader appLoader);

    void onLoadComplete();

    void onOtherListLoaded(ArrayList<AppNotificationOtherBean> otherAppList);
}
