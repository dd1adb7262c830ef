/*
 * Drives the permission flow end to end under Robolectric. A PermissionRequester started from a
 * plain host activity launches MyPermissionActivity, which first shows an explanation dialog, then
 * asks the system for one group of permissions at a time and reports a result through the caller's
 * callback. The helpers capture the launch intent, confirm the explanation, and answer each system
 * request with the same result for every permission asked. The callbacks append "type:granted"
 * strings to results, which the tests compare against.
 */
package com.rd.baeslibrary.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rd.baeslibrary.permission.view.MyPermissionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionRequester;
import app.utils.AppNameUtil;
import callback.ConfirmCallback;

/** Explain, ask in stages, and on a refusal the rationale with the way to the settings. */
@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {

    /**
     * Each result the requester's callback reports; JUnit creates a new instance per test, so the
     * list starts empty every time.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * Title and message of the last explanation dialog, joined by a space.
     */
    private String heading;

    /**
     * The requester starts the screen only through the host, so the started intent is taken from
     * the host's shadow and used to build the real screen. The explanation is confirmed before the
     * screen is returned.
     */
    private ActivityController<MyPermissionActivity> openScreen(java.util.function.Consumer<PermissionRequester> request) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        request.accept(new PermissionRequester(host));
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<MyPermissionActivity> screen = Robolectric.buildActivity(MyPermissionActivity.class, intent).setup();
        confirmExplanation();
        return screen;
    }

    private void confirmExplanation() {
        Dialog explain = ShadowDialog.getLatestDialog();
        // The dialog's content view holds the MyPermissionView as its first child, whose public
        // views are read and clicked directly.
        MyPermissionView view = (MyPermissionView) ((ViewGroup) explain.findViewById(android.R.id.content)).getChildAt(0);
        heading = view.titleView.getText() + " " + view.msgView.getText();
        view.confirmButton.performClick();
    }

    /**
     * Takes the permissions from the screen's last system request and answers every one with the
     * same result under request code 1001. It returns what was asked so callers can check each
     * stage.
     */
    private static String[] answer(MyPermissionActivity screen, int result) {
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, result);
        screen.onRequestPermissionsResult(1001, asked, results);
        return asked;
    }

    @Test
    public void workoutPermissionsAreAskedInStagesAndReportedOnceAllAreGranted() {
        // Expected stages: fine and coarse location, then background location, then activity
        // recognition.
        try (ActivityController<MyPermissionActivity> screen = openScreen(p -> p.requestSportAndBackgroundLocation((t, ok) -> results.add(t + ":" + ok)))) {
            assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    answer(screen.get(), PackageManager.PERMISSION_GRANTED));
            assertArrayEquals(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, answer(screen.get(), PackageManager.PERMISSION_GRANTED));
            // No report comes after two granted stages; the callback fires only once the last
            // stage is granted.
            assertTrue(results.isEmpty());
            assertArrayEquals(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, answer(screen.get(), PackageManager.PERMISSION_GRANTED));
            assertEquals(List.of(ConfirmCallback.SportAndBakLocation + ":true"), results);
            // After the single true report, the screen finishes.
            assertTrue(screen.get().isFinishing());
        }
    }

    @Test
    public void aScreenRecreatedOnRotationStillReportsTheGrant() {
        try (ActivityController<MyPermissionActivity> screen = openScreen(p -> p.requestContactsPermission((t, ok) -> results.add(t + ":" + ok)))) {
            // Recreating the screen shows the explanation again, which has to be confirmed before
            // answering; the grant still reaches the callback registered before the rotation.
            screen.recreate();
            confirmExplanation();
            answer(screen.get(), PackageManager.PERMISSION_GRANTED);
            assertEquals(List.of(ConfirmCallback.Contacts + ":true"), results);
        }
    }

    @Test
    public void aRefusalIsReportedAndTheRationaleLeadsToTheAppSettings() {
        try (ActivityController<MyPermissionActivity> screen = openScreen(p -> p.requestContactsPermission((t, ok) -> results.add(t + ":" + ok)))) {
            answer(screen.get(), PackageManager.PERMISSION_DENIED);
            // The refusal is reported as false at once, before the rationale dialog is used.
            assertEquals(List.of(ConfirmCallback.Contacts + ":false"), results);
            AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(rationale.isShowing());
            rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started;
            // Read in a loop because the shadow hands out started intents one at a time, in order.
            do {
                // the system permission request the screen made comes first
                started = shadowOf(screen.get()).getNextStartedActivity();
            } while (started != null && !Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.getAction()));
            // The settings intent targets this app through a package: URI.
            assertEquals("package:" + screen.get().getPackageName(), started.getData().toString());
            assertTrue(screen.get().isFinishing());
            // Opening the settings adds no second report.
            assertEquals(1, results.size());
        }
    }

    @Test
    public void aBackgroundLocationRefusalNamesTheAppsSettingsUnderAGeneralHeading() {
        try (ActivityController<MyPermissionActivity> screen = openScreen(p -> p.requestSportAndBackgroundLocation((t, ok) -> results.add(t + ":" + ok)))) {
            // heading holds the explanation text, and the assert message shows it on failure.
            assertFalse(heading, heading.contains("notification"));
            answer(screen.get(), PackageManager.PERMISSION_GRANTED);
            answer(screen.get(), PackageManager.PERMISSION_DENIED);
            // The location stage is granted and the background stage refused; the rationale's
            // message must name the app and have its placeholder filled.
            String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
            assertTrue(message, message.contains(AppNameUtil.getAppName()));
            assertFalse(message, message.contains("%s"));
        }
    }
}
