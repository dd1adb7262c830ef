package com.rd.baeslibrary.swipebacklayout;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows the screen that was resumed last, the one a swipe back reveals.
 */
public class SwipeBackManager {

    public static final SwipeBackManager INSTANCE = new SwipeBackManager();

    public WeakReference<Activity> resumed = new WeakReference<>(null);

    public static SwipeBackManager getInstance() {
        return INSTANCE;
    }

    public void onActivityResume(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    public Activity getResumedActivity() {
        return resumed.get();
    }
}
