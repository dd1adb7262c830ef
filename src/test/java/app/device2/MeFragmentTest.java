/*
 * Before each test, signs in against an HTTP server started for that test and stores the session
 * in PrefsManager. The tests then drive MainActivity's Me tab: its labels and menu entries, and
 * the avatar flow from the permission screen through the picker to the upload recorded by the
 * server. Polling loops idle the main looper, so results that come back from HTTP calls can run
 * their callbacks there. Dialogs still showing are dismissed before the server stops.
 */
package app.device2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.UserLoginReq;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.baeslibrary.permission.MyPermissionActivity;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.setting.AboutActivity;
import com.rd.tengfei.ui.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import app.http.HttpCallback;
import app.notification.PrefsManager;
import app.repository.AccountRepository;
import app.utils.Md5Utils;
import config.ServerConfig;
import standin.http.HttpServerStandIn;

/** The Me tab and changing the avatar (permission, picker, upload), from the main screen. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MeFragmentTest {

    private HttpServerStandIn server;

    @Before
    public void signIn() throws Exception {
        // The server's URL is set before any request, so the login goes to it.
        server = HttpServerStandIn.start();
        ServerConfig.setBaseUrl(server.getBaseUrl());
        UserLoginReq login = new UserLoginReq();
        login.setUserName("demo@example.com");
        login.setUserPwd(Md5Utils.md5WithMask("demo1234"));
        AtomicReference<Response<UserLoginData>> session = new AtomicReference<>();
        new AccountRepository().login(login, new HttpCallback<Response<UserLoginData>>() {
            @Override
            public void onSuccess(Response<UserLoginData> data) {
                session.set(data);
            }
        });
        // Polls up to 200 times every 10 ms (about 2 s), idling the main looper each round so the
        // posted callback can run. If login never answers, session stays null and the next
        // statement throws.
        for (int i = 0; i < 200 && session.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        UserLoginData data = session.get().getData();
        // Copies the server's id, token and nickname into the stored user, so the app starts as a
        // signed-in account.
        UserBean user = PrefsManager.getInstance().getUser();
        user.setUserId(data.getUserId());
        user.setToken(data.getToken());
        user.setNickName(data.getNickname());
        user.setAccount("demo@example.com");
        user.setPlatform("0");
        PrefsManager.getInstance().saveUser(user);
    }

    @After
    public void stopServer() {
        // the app-wide dialog queue waits for a dialog that is still up (the update offer)
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        // Stopped after each test, so the next @Before starts a new server.
        server.stop();
    }

    private static MeFragment openMeTab(MainActivity activity) {
        // Idling runs the posted tab switch before the fragment manager is searched.
        activity.findViewById(R.id.tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws if no MeFragment was added.
        return (MeFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get();
    }

    @Test
    public void meTabShowsTheSignedInUserAndOpensItsEntries() throws Exception {
        // try-with-resources closes the controller when the test ends.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            MeFragment me = openMeTab(activity);
            assertEquals(PrefsManager.getInstance().getUser().getNickName(), me.binding.tvNickname.getText().toString());
            // The account saved in signIn is what tvUserId shows.
            assertEquals("demo@example.com", me.binding.tvUserId.getText().toString());
            assertEquals(View.GONE, me.binding.tvPlease.getVisibility());
            com.rd.tengfei.ui.main.MainActivityTest.screenshot(me.getView(), "me_tab");

            me.binding.miAbout.performClick();
            // Each click is checked through the next started activity, so the two checks depend on
            // this order.
            assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            me.binding.miSetting.performClick();
            assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aPickedPictureBecomesTheUploadedAvatar() throws Exception {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            MeFragment me = openMeTab(activity);
            // Tapping the avatar first opens the permission screen; the picker dialog appears only
            // after the grant.
            me.binding.ivAvatar.performClick();
            grantOnThePermissionScreen(shadowOf(activity).getNextStartedActivity());

            Dialog picker = ShadowDialog.getLatestDialog();
            assertTrue(picker.isShowing());
            picker.findViewById(R.id.lin_photo).performClick();
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

            // A blank 64×64 PNG is written to the cache dir and returned as the picker's result
            // URI.
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            // Polls the same way as signIn, until the upload has stored a non-empty avatar.
            for (int i = 0; i < 200 && PrefsManager.getInstance().getUser().getAvatar().isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            String avatar = PrefsManager.getInstance().getUser().getAvatar();
            // The stored avatar is a URL on the test server, and the server's user record holds
            // the same URL, so the upload reached the server and was saved locally.
            assertTrue(avatar.startsWith(server.getBaseUrl()));
            assertEquals(avatar, server.getUser("demo@example.com").get("avatar").getAsString());
        }
    }

    /** The permission screen explains, the user confirms, the system grants. */
    static void grantOnThePermissionScreen(Intent intent) {
        // Fails unless the avatar tap started MyPermissionActivity.
        assertEquals(MyPermissionActivity.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<MyPermissionActivity> screen = Robolectric.buildActivity(MyPermissionActivity.class, intent).setup()) {
            Dialog explain = ShadowDialog.getLatestDialog();
            assertNotNull(explain);
            ((com.rd.baeslibrary.permission.view.MyPermissionView) ((android.view.ViewGroup) explain.findViewById(android.R.id.content)).getChildAt(0)).confirmButton.performClick();
            String[] asked = shadowOf(screen.get()).getLastRequestedPermission().requestedPermissions;
            // Grants exactly the permissions that were requested, then reports the result to the
            // screen under code 1001.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            int[] granted = new int[asked.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            screen.get().onRequestPermissionsResult(1001, asked, granted);
            // The screen finishes once the permissions are granted.
            assertTrue(screen.get().isFinishing());
        }
        // Idling lets the screen's result reach MainActivity, which then shows the picker.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
