package com.rd.tengfei.ui.useraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.http.user.UserLoginReq;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.view.item.EditTextItem;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.http.HttpCallback;
import app.notification.PrefsManager;
import app.repository.AccountRepository;
import app.utils.Md5Utils;
import config.AppConfigManager;
import config.ServerConfig;
import app.sync.BandConnector;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.main.BluetoothLeService;
import standin.http.HttpServerStandIn;
import standin.watch.WatchStandIn;

/**
 * Screens of the account and settings jobs, with the HTTP stand-in as the server: open a screen,
 * type, tap, follow the screen it opens, wait for the server's reply.
 */
public abstract class ScreenTest {
    protected HttpServerStandIn server;
    private static org.robolectric.android.controller.ServiceController<BluetoothLeService> service;

    @Before
    public void startServer() throws Exception {
        // the device event of an earlier test's watch is not this one's
        app.device.DeviceEventHandler.getInstance().lastDeviceEvent = null;
        server = HttpServerStandIn.start();
        ServerConfig.setBaseUrl(server.getBaseUrl());
        AppConfigManager.getInstance().acceptPrivacy();
    }

    @After
    public void stopServer() {
        // The HTTP client is process-wide: the session header must not go with later tests' requests.
        RDApplication.getInstance().reportEvent("token");
        server.stop();
        if (service != null) {
            service.destroy();
            service = null;
        }
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen the given one started (asserted to be of that class), opened. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = startedFrom(from, screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static Intent startedFrom(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Idles the main looper until the condition holds (HTTP replies arrive there). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditTextItem) screen.findViewById(id)).setText(text);
    }

    protected static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void agree(Activity screen) {
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
    }

    /** Taps "send code" of the code field and returns the code the server sent. */
    protected String requestCode(Activity screen, String account) throws InterruptedException {
        screen.findViewById(R.id.et_ver_code).findViewById(R.id.rl_end).performClick();
        waitFor(() -> server.lastCode(account) != null);
        return server.lastCode(account);
    }

    /** Confirms the dialog that is up. */
    protected static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A logged-in session of a server user, stored as a login screen stores it. */
    protected UserBean logIn(String account, String password, String nickname) throws InterruptedException {
        server.addUser(account, password, nickname);
        UserLoginReq req = new UserLoginReq();
        req.setUserName(account);
        req.setUserPwd(Md5Utils.md5WithMask(password));
        AtomicReference<UserLoginData> session = new AtomicReference<>();
        new AccountRepository().login(req, new HttpCallback<com.rd.rdhttp.bean.Response<UserLoginData>>() {
            @Override
            public void onSuccess(com.rd.rdhttp.bean.Response<UserLoginData> data) {
                session.set(data.getData());
            }
        });
        waitFor(() -> session.get() != null);
        UserBean user = PrefsManager.getInstance().getUser();
        user.setUserId(session.get().getUserId());
        user.setAccount(account);
        user.setNickName(nickname);
        user.setToken(session.get().getToken());
        user.setPlatform("0");
        PrefsManager.getInstance().saveUser(user);
        RDApplication.getInstance().recordEvent("token", session.get().getToken());
        return user;
    }

    /** The watch stand-in, bound and connected through the device service as the app starts it. */
    protected static WatchStandIn connectWatch() {
        app.nordic.BleConnectManager.instance = null;
        WatchStandIn watch = WatchStandIn.load().attach();
        PrefsManager.getInstance().saveBindingDevice(boundWatch(watch));
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        BandConnector.connect(app);
        service = Robolectric.buildService(BluetoothLeService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        idle(40);
        return watch;
    }

    protected static BleBase boundWatch(WatchStandIn watch) {
        BleBase base = new BleBase();
        base.setName(watch.getName());
        base.setAddress(watch.getMac());
        base.setNordicDevice(true);
        base.setUuidList(new java.util.ArrayList<>(java.util.Collections.singletonList(app.config.FilterHelper.SERVICE_UUID)));
        return base;
    }

    protected static void idle(int seconds) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }

    /** Picks a value in the value dialog that is up and confirms it. */
    protected static void pick(String value) {
        com.rd.tengfei.dialog.SingleValueDialog dialog = (com.rd.tengfei.dialog.SingleValueDialog) ShadowDialog.getLatestDialog();
        dialog.setValue(value);
        dialog.findViewById(R.id.title_right).performClick();
        idle(1);
    }

    protected static UserBean user() {
        return PrefsManager.getInstance().getUser();
    }

    /** The text of the last toast (the app's toasts are views with a text in them). */
    protected static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : findText(toast.getView());
    }

    private static String findText(View view) {
        if (view instanceof android.widget.TextView) {
            return String.valueOf(((android.widget.TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = findText(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    protected static String text(Activity screen, int id) {
        View view = screen.findViewById(id);
        return String.valueOf(((android.widget.TextView) view).getText());
    }
}
