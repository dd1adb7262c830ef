/*
 * Keeps the app's notification listener alive and connected to the rest of the app. The static
 * helpers check whether the listener runs in this process and report the result as an event. When
 * it is not running, they disable and re-enable its component. Other helpers ask the user to grant
 * notification access through system settings, or start the service. Each instance builds a
 * NotificationServiceUtils in onCreate and hands it every posted notification. It also refreshes
 * the utils when an app-notification update event arrives, and unregisters and releases them in
 * onDestroy.
 */
package com.rd.rdbluetooth.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.annotation.NonNull;

import fota.FotaManager;

import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdbluetooth.utils.NotificationServiceUtils;
import com.rd.rdlanguage.R;

import app.utils.Logger;

import compat.NotificationPackages;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**通知服务
 * NotificationListener service
 */
public class AppNotificationListenerService extends NotificationListenerService {

    /**
     * Counts the collector as running only when a service entry matches this component and its pid
     * equals this process's pid, so an entry living in another process does not count. Posts a
     * running event and returns, or posts a failure event and toggles the component to revive it.
     */
    public static void ensureCollectorRunning(@NonNull Context context) {
        ComponentName collectorComponent = new ComponentName(context, AppNotificationListenerService.class);
        Logger.verbose("ensureCollectorRunning collectorComponent: " + collectorComponent);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for as many entries as the system will return.
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningServices == null) {
            Logger.warn("ensureCollectorRunning() runningServices is NULL");
            return;
        }
        boolean collectorRunning = false;
        for (ActivityManager.RunningServiceInfo service : runningServices) {
            if (service.service.equals(collectorComponent)) {
                Logger.warn("ensureCollectorRunning service - pid: " + service.pid + ", currentPID: " +
                        Process.myPid() + ", clientPackage: " + service.clientPackage + ", clientCount: "
                        + service.clientCount + ", clientLabel: " +
                        ((service.clientLabel == 0) ? "0" : "(" + context.getResources().getString(service.clientLabel) + ")"));
                if (service.pid == Process.myPid()) {
                    collectorRunning = true;
                    break;
                }
            }
        }
        if (collectorRunning) {
            Logger.debug("ensureCollectorRunning: collector is running");
            EventUtils.post(new OtherEvent(OtherEvent.NotificationServiceRunning));
            return;
        }
        // The failure event is posted before the toggle, so subscribers see the failure even if
        // the toggle later brings the listener back.
        EventUtils.post(new OtherEvent(OtherEvent.NotificationServiceFailure));
        Logger.debug("ensureCollectorRunning: collector not running, reviving...");
        toggleListenerComponent(context);
    }

    /**
     * True only when this app's own package name is among the packages with notification access
     * enabled.
     */
    public static boolean isListenerEnabled(@NonNull Context mContext) {
        return NotificationPackages.getEnabledListenerPackages(mContext).contains(mContext.getPackageName());
    }

    public static void onSettingsConfirm(@NonNull Context mContext, DialogInterface dialog, int which) {
        openListenerSettings(mContext);
        dialog.dismiss();
    }

    /**
     * When visible is true the context is cast to Activity and finished, so callers passing
     * visible=true must pass an Activity context.
     */
    public static void onSettingsCancel(boolean visible, @NonNull Context mContext, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (visible) {
            ((Activity) mContext).finish();
        }
    }

    public static void showPermissionDialog(@NonNull Context mContext, boolean visible) {
        Resources res = mContext.getResources();
        // The dialog is not cancelable, so it closes only through the confirm or cancel button
        // handlers.
        new AlertDialog.Builder(mContext).setCancelable(false).setTitle(res.getString(R.string.notifyTitle))
                .setMessage(res.getString(R.string.hint_request_alert_app))
                .setPositiveButton(res.getString(R.string.app_sure), (dialog, which) -> onSettingsConfirm(mContext, dialog, which))
                .setNegativeButton(res.getString(R.string.cancel), (dialog, which) -> onSettingsCancel(visible, mContext, dialog, which)).show();
    }

    public static void openListenerSettings(@NonNull Context mContext) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(mContext instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    public static synchronized void startListenerService(@NonNull Context mContext) {
        Intent serviceIntent = new Intent(mContext, AppNotificationListenerService.class);
        mContext.startService(serviceIntent);
    }

    /**
     * Disabling first and enabling second leaves the component enabled in the end; DONT_KILL_APP
     * keeps the app process alive through both state changes.
     */
    public static void toggleListenerComponent(@NonNull Context mContext) {
        Logger.debug("toggleNotificationListenerService() called");
        ComponentName componentName = new ComponentName(mContext, AppNotificationListenerService.class);
        PackageManager packageManager = mContext.getPackageManager();
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Null until onCreate runs; onEvent and onNotificationPosted dereference it without a check.
     */
    public NotificationServiceUtils notificationUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.error("onCreate");

        FotaManager.init(this);
        notificationUtils = new NotificationServiceUtils(this);
        // Registration comes after notificationUtils is built because sticky events are delivered
        // on registration and onEvent calls notificationUtils.refresh.
        EventUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before release stops events from reaching the utils once they are
        // released.
        EventUtils.unregister(this);
        notificationUtils.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBean eventBean) {
        if (eventBean == null) {
            return;
        }
        if (eventBean instanceof OtherEvent) {
            OtherEvent event = (OtherEvent) eventBean;
            int eventState = event.getState();
            if (eventState == OtherEvent.STATE_APP_NOTIFICATION_UP_DATA) {
                notificationUtils.refresh();
            }
        }
    }


    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        Logger.error("onListenerConnected");
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        Logger.error("onListenerDisconnected");
    }


    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        // Each posted notification is handed to the utils; removals below are not forwarded.
        notificationUtils.handleNotification(sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }


}
