/*
 * Checks the application's own record of open screens under Robolectric. Three screens are created
 * in turn, and the newest must be current. switchTab(2) must finish exactly the top two, and
 * destroyed screens must leave the record. finishOtherActivities must spare only the named class,
 * and clearSession must finish whatever remains.
 */
package com.rd.tengfei.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The application's stack of screens, which sign-out, session expiry and the NFC flows close
 * screens through.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Test
    public void screensAreClosedNewestFirstOrAllButOneKind() {
        // The cast holds only because Robolectric runs this test with the app's RDApplication as
        // its application.
        RDApplication app = (RDApplication) RuntimeEnvironment.getApplication();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create();
        ActivityController<FragmentActivity> second = Robolectric.buildActivity(FragmentActivity.class).create();
        ActivityController<AppCompatActivity> third = Robolectric.buildActivity(AppCompatActivity.class).create();
        assertSame(third.get(), app.getCurrentActivity());

        // a flow of two screens is done: the two newest close, the one below stays
        app.switchTab(2);
        // switchTab(2) is expected to finish the two newest screens, the AppCompatActivity and the
        // FragmentActivity, and nothing below them.
        assertTrue(third.get().isFinishing() && second.get().isFinishing());
        assertFalse(first.get().isFinishing());

        third.destroy();
        second.destroy();
        assertSame(first.get(), app.getCurrentActivity());
        assertFalse(app.hasActivity(FragmentActivity.class));

        ActivityController<FragmentActivity> other = Robolectric.buildActivity(FragmentActivity.class).create();
        // FragmentActivity is itself a subclass of Activity, yet it is finished while the plain
        // Activity stays. So the kind that is kept is matched by exact class, not by instanceof.
        app.finishOtherActivities(Activity.class);
        assertTrue(other.get().isFinishing());
        assertFalse(first.get().isFinishing());
        app.clearSession();
        assertTrue(first.get().isFinishing());
    }
}
