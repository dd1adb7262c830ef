package com.rd.baeslibrary.swipebacklayout;

import android.app.Activity;
import android.view.View;

/**
 * Back handling of the base activities: going back (the Back key, or a swipe that ends) finishes
 * the activity. The base activities hand Back to it without calling super, so it must finish.
 */
public class SwipeBackHelper {

    /** Told when a swipe back has closed the screen. */
    public interface SwipeBackListener {
        void onSwipeBackEnd();
    }

    public Activity activity;

    public boolean swipeEnabled;

    /** A view dimmed while the screen is swiped away; none by default. */
    public View maskView;

    public void onActivityCreate(Activity activity, boolean swipeEnabled) {
        this.activity = activity;
        this.swipeEnabled = swipeEnabled;
    }

    public void setMaskView(View maskView) {
        this.maskView = maskView;
    }

    public void onBackPressed() {
        if (activity != null) {
            activity.finish();
            if (activity instanceof SwipeBackListener) {
                ((SwipeBackListener) activity).onSwipeBackEnd();
            }
        }
    }
}
