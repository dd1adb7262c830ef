package com.rd.tengfei.ui.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.start.StartActivity;
import com.rd.tengfei.ui.useraccount.NickNameActivity;
import com.rd.tengfei.ui.useraccount.ScreenTest;
import com.rd.tengfei.view.item.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

import app.notification.PrefsManager;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdlitepal.bean.table.StepBean;
import standin.watch.WatchStandIn;
import config.AppConfigManager;

/** The settings jobs from the screen the user touches. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends ScreenTest {

    /**
     * Reads the last URL from the WebView's Robolectric shadow, so the check does not depend on
     * the page rendering.
     */
    private static String webUrl(android.app.Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** FileProvider keeps the folders of the first share in this JVM; each test has its own. */
    @org.junit.Before
    public void forgetSharedFolders() throws Exception {
        // sCache is a private static field, so setAccessible is needed to read it, and get(null)
        // reads it without an instance. getDeclaredField throws NoSuchFieldException if
        // FileProvider has no such field.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Reads the whole body as UTF-8. Try-with-resources closes the stream even when reading fails.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void profileGoesToTheWatchOnlyWhenConnected() {
        PersonalDataActivity personal = open(PersonalDataActivity.class);
        int height = user().getHeight();
        // The first pick is made with no watch connected: the not-connected toast shows and the
        // stored height is unchanged. After connecting, the same pick saves 175 locally and puts
        // 175 at index 2 of the watch's user block.
        tap(personal, R.id.mi_height);
        pick("175");
        assertEquals(personal.getString(R.string.not_connected), toast());
        assertEquals(height, user().getHeight());
        WatchStandIn watch = connectWatch();
        tap(personal, R.id.mi_height);
        pick("175");
        assertEquals(175, user().getHeight());
        assertEquals(175, watch.block("user")[2]);
    }

    @Test
    public void unitsGoToTheWatch() {
        WatchStandIn watch = connectWatch();
        SettingActivity setting = open(SettingActivity.class);
        tap(setting, R.id.mi_unit);
        pick(setting.getString(R.string.imperial_units));
        tap(setting, R.id.mi_temp);
        pick(setting.getString(R.string.fahrenheit));
        assertEquals(UnitSystem.Imperial, PrefsManager.getInstance().getUnitSystem());
        assertEquals(UnitSystem.Fahrenheit, PrefsManager.getInstance().getTemperatureUnit());
        // After imperial and Fahrenheit the units block reads {1, 1}. Switching back to Celsius
        // changes only the second value, to 0, so the first value follows the distance unit and
        // the second the temperature unit.
        assertArrayEquals(new int[]{1, 1}, watch.block("units"));
        tap(setting, R.id.mi_temp);
        pick(setting.getString(R.string.celsius));
        assertArrayEquals(new int[]{1, 0}, watch.block("units"));
    }

    @Test
    public void qrCardShowsTodaysSteps() throws Exception {
        logIn("joy@example.com", "password1", "Joy");
        PrefsManager.getInstance().saveBindingDevice(boundWatch(WatchStandIn.load()));
        StepBean steps = new StepBean();
        // The step record uses the bound watch's address and the current time, so the card shows
        // it as today's steps.
        steps.setAddress(PrefsManager.getInstance().getDeviceMac());
        steps.setWatchDate(System.currentTimeMillis());
        steps.setWatchStep(4321);
        steps.setWatchDistance(3210);
        steps.setWatchCalorie(123.5f);
        steps.save();
        MyQrCodeActivity card = open(MyQrCodeActivity.class);
        // Steps load asynchronously, so the test waits for 4321 before checking the other fields.
        // The calorie value 123.5 is shown with two decimals, as 123.50.
        waitFor(() -> "4321".equals(text(card, R.id.tv_step)));
        assertEquals("Joy", text(card, R.id.tv_nick_name));
        assertEquals("joy@example.com", text(card, R.id.tv_account));
        assertEquals("123.50", text(card, R.id.tv_calories));
        tap(card, R.id.imageView1);
        waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
        Intent share = shadowOf(card).getNextStartedActivity();
        // The share tap starts an intent that wraps an ACTION_SEND intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void editsTheNicknameOnTheServer() throws Exception {
        logIn("ivy@example.com", "password1", "Ivy");
        PersonalDataActivity personal = open(PersonalDataActivity.class);
        tap(personal, R.id.mi_nick_name);
        NickNameActivity nick = follow(personal, NickNameActivity.class);
        ((android.widget.EditText) nick.findViewById(R.id.et_nick_name)).setText("Ivy Lee");
        tap(nick, R.id.tv_right);
        // Waits for the nickname screen to finish, then requires the new name both in the local
        // user and in the server's record for that account.
        waitFor(nick::isFinishing);
        assertEquals("Ivy Lee", user().getNickName());
        assertEquals("Ivy Lee", server.getUser("ivy@example.com").get("nickname").getAsString());
    }

    @Test
    public void picksTheAppLanguageAndRestarts() {
        SettingActivity setting = open(SettingActivity.class);
        tap(setting, R.id.mi_lang);
        LangSettingActivity lang = follow(setting, LangSettingActivity.class);
        androidx.recyclerview.widget.RecyclerView list = lang.findViewById(R.id.lang_list);
        // Measuring and laying out the list by hand creates its view holders. The language at
        // position 2 must be saved as the tag for index 2.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_view).performClick();
        tap(lang, R.id.tv_right);
        // Idling the main looper lets the posted restart run, which starts StartActivity.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(StartActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(locale.LocaleWrapper.LocaleUtils.getLanguageTag(2), PrefsManager.getInstance().getAppLang());
    }

    @Test
    public void showsAndAsksForPermissions() {
        // Only the SMS permissions are granted, so the SMS item is checked and the phone item is
        // not. The floating-window item opens the system overlay-permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS);
        PermissionsSettingActivity permissions = open(PermissionsSettingActivity.class);
        assertTrue(((MenuItem) permissions.findViewById(R.id.pm_sms)).isChecked());
        assertFalse(((MenuItem) permissions.findViewById(R.id.pm_phone)).isChecked());
        tap(permissions, R.id.pm_floating_window);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(permissions).getNextStartedActivity().getAction());
    }

    @Test
    public void m8m9WebPagesForTheUsersLanguage() throws Exception {
        SettingActivity setting = open(SettingActivity.class);
        tap(setting, R.id.mi_back_guider);
        String guide = webUrl(follow(setting, BackgroundGuiderActivity.class));
        assertEquals(server.getBaseUrl() + "/static/setting.html?app=9&phone=samsung&lang=en", guide);
        assertTrue(fetch(guide).contains("background"));
        String help = webUrl(open(UserHelpActivity.class));
        assertEquals("https://www.vendor.example/static/help/help_en.html", help);
    }

    @Test
    public void m10m11AboutShowsPoliciesAndTheNewestVersion() throws Exception {
        AboutActivity about = open(AboutActivity.class);
        tap(about, R.id.mi_privacy_policy);
        assertEquals("file:///android_asset/privacy_policy_en.htm", webUrl(follow(about, PrivacyPolicyActivity.class)));
        tap(about, R.id.mi_user_agreement);
        assertEquals("file:///android_asset/user_policy_en.htm", webUrl(follow(about, UserPolicyActivity.class)));
        // open throws if privacy_policy_en.htm is missing from the assets, so this checks that the
        // file the privacy page loads exists.
        RuntimeEnvironment.getApplication().getAssets().open("privacy_policy_en.htm").close();
        tap(about, R.id.mi_version);
        // The version check answers asynchronously. The dialog text is the new-version string
        // followed by the newest version in parentheses.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(about.getString(R.string.app_have_new_ver) + "(1.0.4)",
                String.valueOf(((android.widget.TextView) dialog.findViewById(R.id.tv_message)).getText()));
    }

    @Test
    public void sharesTheLogAndSwitchesTheServer() throws Exception {
        // MainActivity is opened first so its creation is logged; the shared log must later
        // contain the MainActivity onCreate line.
        open(com.rd.tengfei.ui.main.MainActivity.class);
        AboutActivity about = open(AboutActivity.class);
        // A long press on the about icon opens the version detail screen, where the share-log
        // entry must be shown.
        about.findViewById(R.id.iv_icon).performLongClick();
        VersionDetailActivity detail = follow(about, VersionDetailActivity.class);
        assertTrue(detail.findViewById(R.id.txt_share_log).isShown());
        tap(detail, R.id.txt_share_log);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose EXTRA_STREAM is a content URI to a zip. The zip's
        // first entry must be a .log file.
        android.net.Uri zip = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(detail.getContentResolver().openInputStream(zip))) {
            assertTrue(in.getNextEntry().getName().endsWith(".log"));
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("MainActivity onCreate"));
        }
        // After confirmation, switching the server stores index 0 and restarts the app at
        // StartActivity.
        tap(detail, R.id.mi_server);
        confirmDialog();
        assertEquals(0, AppConfigManager.getInstance().getServerIndex());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
    }
}
