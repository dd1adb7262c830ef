/*
 * Robolectric tests of StartActivity, launched through the package's launch intent, covering the
 * privacy-consent dialog and where the splash sends the user next. launch builds the activity up
 * to the resumed state. nextScreen advances the main looper one second and then reads the next
 * started activity, so a start posted with a delay becomes visible. Each test sets consent and
 * user state through AppConfigManager and PrefsManager before launching, because the asserted
 * outcomes depend on that state at launch.
 */
package com.rd.tengfei.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.dialog.PrivacyPolicyDialog;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.useraccount.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.notification.PrefsManager;
import config.AppConfigManager;

/** First-run consent and splash routing, from the launcher intent of the manifest. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class StartActivityTest {

    /**
     * Asserts that the launch intent targets StartActivity, so the manifest's launcher entry is
     * checked too, then runs setup to create, start and resume the activity.
     */
    private static ActivityController<StartActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, intent).setup();
    }

    private static String nextScreen(StartActivity activity) {
        // Advances one second of looper time before looking, so any start posted with a delay up
        // to that long is seen. It returns the started class name or null, and takes that intent
        // off the queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartAsksConsentAndAgreeingSavesItAndOpensTheGuide() throws Exception {
        try (ActivityController<StartActivity> controller = launch()) {
            StartActivity activity = controller.get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof PrivacyPolicyDialog && dialog.isShowing());
            com.rd.tengfei.ui.main.MainActivityTest.screenshot(dialog.getWindow().getDecorView(), "privacy_dialog");
            com.rd.tengfei.ui.main.MainActivityTest.screenshot(activity.getWindow().getDecorView(), "splash");
            // nothing moves on while the question is open
            assertNull(nextScreen(activity));

            // With no user saved, agreeing is expected to route to GuideActivity rather than
            // MainActivity.
            dialog.findViewById(R.id.tv_agree).performClick();
            assertTrue(AppConfigManager.getInstance().isPrivacyAccepted());
            assertEquals(GuideActivity.class.getName(), nextScreen(activity));
            assertTrue(activity.isFinishing());
            // the watch service is started for the bound watch whichever screen comes next
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null);
        }
    }

    @Test
    public void rejectingConsentClosesTheAppAndAsksAgainNextTime() {
        try (ActivityController<StartActivity> controller = launch()) {
            // Rejecting finishes the activity without saving consent, and nextScreen finds nothing
            // started, so consent stays unaccepted for the next launch.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_reject).performClick();
            assertTrue(controller.get().isFinishing());
            assertFalse(AppConfigManager.getInstance().isPrivacyAccepted());
            assertNull(nextScreen(controller.get()));
        }
    }

    @Test
    public void leavingTheSplashDuringItsSecondOpensNothing() {
        // Consent is given first so that no dialog holds up routing. The activity is then paused,
        // stopped and destroyed before the looper advances, so any delayed start must be cancelled
        // on the way out for the assertion to hold.
        AppConfigManager.getInstance().acceptPrivacy();
        ActivityController<StartActivity> controller = launch();
        controller.pause().stop().destroy();
        assertNull(nextScreen(controller.get()));
    }

    @Test
    public void aSignedInUserGoesStraightToMainWithTheTokenInTheRequestHeaders() {
        AppConfigManager.getInstance().acceptPrivacy();
        // The saved user gets an id, a nickname and a token. With consent already given no dialog
        // must appear, routing goes to MainActivity, and that token must appear in the headers of
        // the app's subscriber.
        UserBean user = PrefsManager.getInstance().getUser();
        user.setUserId("42");
        user.setNickName("Ann");
        user.setToken("tok-1");
        PrefsManager.getInstance().saveUser(user);
        try (ActivityController<StartActivity> controller = launch()) {
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals(MainActivity.class.getName(), nextScreen(controller.get()));
            assertEquals("tok-1", ((RDApplication) RuntimeEnvironment.getApplication()).subscriber.getHeaders().get("token"));
        }
    }
}
