package com.rd.baeslibrary.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import toast.ToastUtils;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the application class. It keeps the stack of live activities (tracked from created to
 * destroyed, because RDApplication overrides onActivityResumed/Paused without calling super) and
 * offers the stack operations the screens call. The getters describe the watch service and its
 * foreground notification to the application that extends it.
 */
public abstract class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public static BaseApplication application;

    /** Live activities, oldest first. */
    public final List<Activity> activities = new ArrayList<>();

    /** The application object, for helpers that have no context of their own. */
    public static BaseApplication getApplication() {
        return application;
    }

    public abstract String[] getServiceUuids();

    public abstract String[] getCharacteristicUuids();

    public abstract int getNotificationIcon();

    public abstract boolean isAutoReconnectEnabled();

    public abstract boolean isBackgroundScanEnabled();

    public abstract int getNotificationTitleId();

    public abstract int getNotificationTextId();

    public abstract String getMainActivityName();

    /** The latest connection event of the watch; the application that keeps it answers. */
    public ChangesDeviceEvent getDeviceEvent() {
        return null;
    }

    /**
     * Sets up what the whole app uses before any screen: the toasts' context and the database.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        ToastUtils.init(this);
        LitePal.initialize(this);
        registerActivityLifecycleCallbacks(this);
    }

    /** The most recently created activity that is still alive, or null. */
    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public boolean hasActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every live activity of the class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public void removeActivity(Class<?> cls) {
        finishActivity(cls);
    }

    /** Finishes every live activity except those of the class. */
    public void finishOtherActivities(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }

    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /** Ends the signed-in session's screens (before the app goes back to its entry screens). */
    public void clearSession() {
        finishAllActivities();
    }

    /** Starts the screen as the root of a fresh task, closing all others. */
    public void openActivity(Class<?> cls) {
        finishAllActivities();
        Intent intent = new Intent(this, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void restartApp(Class<?> cls) {
        openActivity(cls);
    }

    /** Closes every screen and ends the process. */
    public void exitApplication() {
        finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
