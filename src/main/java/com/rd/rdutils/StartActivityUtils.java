/*
 * Starts activities with FLAG_ACTIVITY_NEW_TASK from the application context and remembers which
 * class it started last. Through the lifecycle callbacks it keeps a weak reference to an instance
 * of that class when one is created, and finish closes that instance. startActivity must run
 * before the activity is created for the activity to be tracked.
 */
package com.rd.rdutils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Opens a screen from a context that may be no activity (a service, the application), and closes
 * the screen it opened last.
 */
public class StartActivityUtils implements Application.ActivityLifecycleCallbacks {
    private final Context context;
    private Class<?> lastStarted;
    private WeakReference<Activity> lastActivity = new WeakReference<>(null);

    public StartActivityUtils(Context context) {
        // The application context lets the helper outlive whatever screen built it.
        this.context = context.getApplicationContext();
        // Callbacks are registered only when this is an Application; otherwise lastActivity stays
        // empty and finish does nothing.
        if (this.context instanceof Application) {
            ((Application) this.context).registerActivityLifecycleCallbacks(this);
        }
    }

    public void startActivity(Class<?> cls) {
        // Recorded before the start, so the creation callback that follows can match against it.
        lastStarted = cls;
        // NEW_TASK is required when starting an activity from a non-activity context.
        context.startActivity(new Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void finish() {
        Activity activity = lastActivity.get();
        // Skips an instance that has been collected or is already finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Matches the exact class, so each new instance of that class replaces the tracked one.
        // The weak reference lets a destroyed activity be garbage-collected.
        if (activity.getClass() == lastStarted) {
            lastActivity = new WeakReference<>(activity);
        }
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
    }
}
