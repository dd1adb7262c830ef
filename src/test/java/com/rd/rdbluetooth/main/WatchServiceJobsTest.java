/*
 * Drives the app's Bluetooth service end to end under Robolectric. Each test saves or passes a
 * watch, starts BluetoothLeService through BandConnector as the app does, then advances the main
 * looper's clock so the service's timers, reconnects and syncs run. The class subscribes to
 * EventBus and records every event it receives, plus each device state at the moment it is posted.
 * The assertions read those records, the frames the watch received, the preferences and the
 * LitePal tables. Before each test the BleConnectManager singleton is reset and a fresh watch is
 * attached before the bus registration. Afterwards the started service is destroyed.
 */
package com.rd.rdbluetooth.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.rd.baeslibrary.app.BaseApplication;
import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.SyncDataEvent;
import com.rd.rdbluetooth.bean.notification.AppNotificationBean;
import com.rd.rdbluetooth.bean.SedentaryBean;
import com.rd.rdbluetooth.bean.event.BatteryEvent;
import com.rd.rdbluetooth.event.EcgEvent;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.db.WatchEcgDB;
import com.rd.rdlitepal.db.WatchHeartDB;
import com.rd.rdlitepal.db.WatchSportDB;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.config.AppFilterConfig;
import app.config.FilterHelper;
import app.nordic.BleConnectManager;
import app.utils.DateUtils;
import app.notification.DfuSdkConfig;
import app.notification.NotificationSettings;
import app.notification.PrefsManager;
import app.sync.BandConnector;
import config.ServerConfig;
import enums.NordicNotifyEnum;
import sos.SosController;
import standin.http.HttpServerStandIn;
import standin.watch.MtkWatchStandIn;
import standin.watch.WatchStandIn;

/**
 * The watch jobs of the device service, as the app starts it (BandConnector) with the watch
 * stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchServiceJobsTest.App.class)
public class WatchServiceJobsTest {

    /** The application as RDApplication sets it up for the watch, without the screens. */
    public static class App extends BaseApplication {
        @Override
        public void onCreate() {
            super.onCreate();
            // The DFU SDK is configured in the application's own onCreate: two fixed UUID strings
            // form the BLE blacklist and the watch's service UUID the DFU blacklist. The first BLE
            // entry is also the UUID the Mtk-family test gives its watch.
            DfuSdkConfig.getInstance().setBleBlackList(new String[]{"00002222-0000-1000-8000-00805f9b34fb", "00004444-0000-1000-8000-00805f9b34fb"})
                    .setDfuBlackList(new String[]{FilterHelper.SERVICE_UUID.toString()}).init(this, "KS01", "", 0);
        }

        public String[] getServiceUuids() { return new String[0]; }
        public String[] getCharacteristicUuids() { return new String[0]; }
        public int getNotificationIcon() { return R.mipmap.ic_launcher; }
        public boolean isAutoReconnectEnabled() { return true; }
        public boolean isBackgroundScanEnabled() { return true; }
        public int getNotificationTitleId() { return R.string.app_name; }
        public int getNotificationTextId() { return R.string.connecting; }
        /**
         * The tests have no screens, so the main activity name is simply the Application class
         * name.
         */
        public String getMainActivityName() { return Application.class.getName(); }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The list is synchronized because the service may post from threads other than the test's.
     * Readers that loop over it take a copy with new ArrayList first, so a late post cannot
     * disturb the loop.
     */
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());
    private WatchStandIn watch;
    private ServiceController<BluetoothLeService> service;

    /**
     * Device states in arrival order. The tests check the first one, a contained set, or the last
     * five.
     */
    private final List<Integer> states = Collections.synchronizedList(new ArrayList<>());

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
        // The service posts its live event object: its state is read as it comes.
        if (event instanceof ChangesDeviceEvent) {
            states.add(((ChangesDeviceEvent) event).getBleStatus().getState());
        }
    }

    @Before
    public void setUp() {
        // The managers are process singletons; a test starts from a fresh one, as a new process would.
        BleConnectManager.instance = null;
        // The watch is attached before any service exists. Registering on the bus also happens
        // before the service starts, so even the first state event is recorded.
        watch = WatchStandIn.load().attach();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (service != null) {
            // Only tests that called startService hold a controller to destroy.
            service.destroy();
        }
    }

    private void idle(int seconds) {
        // Advances the paused main looper's clock by the given seconds and runs every task due in
        // that span. Delayed reconnects and sync steps therefore happen without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void startService() {
        // Robolectric records the startService call instead of running it. The queued intent is
        // taken back, the service is built from it, created and sent one start command with id 1.
        // The controller is kept for tearDown and for the second start command of the Mtk test.
        BandConnector.connect(app);
        Intent started = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(BluetoothLeService.class, started).create().startCommand(0, 1);
    }

    private BleBase boundWatch() {
        // The bound-watch record as the preferences store it: the watch's own name and address,
        // the setNordicDevice flag, and a one-entry UUID list wrapped in an ArrayList so the list
        // is mutable.
        BleBase base = new BleBase();
        base.setName(watch.getName());
        base.setAddress(watch.getMac());
        base.setNordicDevice(true);
        base.setUuidList(new ArrayList<>(Collections.singletonList(FilterHelper.SERVICE_UUID)));
        return base;
    }

    /** The service reconnects the watch bound before, by itself, and syncs it. */
    @Test
    public void theServiceReconnectsTheBoundWatch() {
        PrefsManager.getInstance().saveBindingDevice(boundWatch());
        startService();
        // Forty seconds of looper time. The service gets only as far as the looper is idled, and
        // no connect call names the watch, only the saved binding.
        idle(40);
        // -1 must come first; the states 0 to 3 must all appear somewhere after it. The manager's
        // own event must end at 3.
        assertEquals(Integer.valueOf(-1), states.get(0));
        assertTrue(states.containsAll(List.of(0, 1, 2, 3)));
        assertEquals(3, BleConnectManager.getInstance().deviceEvent.getBleStatus().getState());
        assertEquals("KS01_V1.0.0_20261101", BleConnectManager.getInstance().deviceEvent.getBleBase().getFirmwareVersionInfo());
        // The first frame announced the phone; the time then went to the watch.
        assertEquals(1, watch.getReceived().get(0).group);
        assertEquals(4, watch.getReceived().get(0).key);
        assertNotNull(watch.block("time"));
    }

    /** After connecting, the history goes into the database with the progress shown. */
    @Test
    public void theHistorySyncFillsTheDatabase() {
        PrefsManager.getInstance().saveBindingDevice(boundWatch());
        startService();
        // Sixty seconds instead of forty give the looper time to run the whole history sync after
        // the connect.
        idle(60);
        List<Integer> progress = new ArrayList<>();
        boolean finished = false;
        List<Integer> tables = new ArrayList<>();
        // A SyncDataEvent of state 0 carries a progress value and state 1 marks the end; each
        // MySqlEvent names one table that was written.
        for (Object e : new ArrayList<>(events)) {
            if (e instanceof SyncDataEvent) {
                SyncDataEvent sync = (SyncDataEvent) e;
                if (sync.getState() == 0) {
                    progress.add(sync.getProgress());
                } else if (sync.getState() == 1) {
                    finished = true;
                }
            } else if (e instanceof MySqlEvent) {
                tables.add(((MySqlEvent) e).getState());
            }
        }
        assertTrue(finished);
        assertFalse(progress.isEmpty());
        assertTrue(tables.containsAll(List.of(MySqlEvent.STATE_STEP_PART, MySqlEvent.STATE_SLEEP_PART, MySqlEvent.STATE_HEART_PART,
                MySqlEvent.STATE_BP_PART, MySqlEvent.STATE_BO_PART, MySqlEvent.STATE_TEMP_PART, MySqlEvent.STATE_SPORT_PART,
                MySqlEvent.STATE_ECG_PATE, MySqlEvent.STATE_BREATH_PART)));
        // Rows are keyed by the watch's address, on the days of the watch's records.
        String mac = watch.getMac();
        // Yesterday is derived from today's date, so the expected rows follow the watch's records
        // relative to the current day.
        String yesterday = DateUtils.addDays(DateUtils.getToday(), -1);
        assertEquals(3, WatchHeartDB.getDayHeartRateList(mac, yesterday).size());
        assertEquals(1, WatchEcgDB.getDayEcgList(mac, yesterday).size());
        SportBean sport = WatchSportDB.getHistoryData(mac).get(0);
        // The 1800 s over 4800 m is 375 s per km, which the pace string shows as 6 minutes 15
        // seconds.
        assertEquals(1800, sport.getSportTime());
        assertEquals(4800, sport.getDistance(), 0.1);
        assertEquals("6'15''", sport.getmCurrentSpeed());
    }

    /**
     * The setup shared by the later tests: a saved binding, a started service and sixty seconds of
     * looper time, so their own frames come after the connect-time work.
     */
    private void connect() {
        PrefsManager.getInstance().saveBindingDevice(boundWatch());
        startService();
        idle(60);
    }

    /**
     * Scans from the newest event backwards and returns the latest instance of the type, or null
     * when none was posted.
     */
    private <T> T last(Class<T> type) {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (type.isInstance(events.get(i))) {
                return type.cast(events.get(i));
            }
        }
        return null;
    }

    /**
     * True once any recorded OtherEvent carries the given state, however many other events came
     * before or after it. The scan runs over a copy of the list.
     */
    private boolean posted(int otherEventState) {
        for (Object e : new ArrayList<>(events)) {
            if (e instanceof OtherEvent && ((OtherEvent) e).getState() == otherEventState) {
                return true;
            }
        }
        return false;
    }

    /** What the watch measures now reaches the database and the screens. */
    @Test
    public void liveDataFromTheWatch() {
        connect();
        watch.push(10, 10, 88);
        watch.push(4, 11, 12, 0);
        watch.push(10, 18, 0, 3, 0, 10, 0, 20, 255, 246, 71);
        // One second of looper time lets the service handle all three pushed frames before the
        // checks.
        idle(1);
        // The maximum is taken so that other rows of today do not matter, as long as none is above
        // 88.
        assertEquals(88, WatchHeartDB.getDayHeartRateList(watch.getMac(), DateUtils.getToday())
                .stream().mapToInt(HeartRateBean::getWatchHeartRate).max().getAsInt());
        // last picks the newest battery event, which is the one from the pushed frame even if the
        // connect posted earlier ones.
        BatteryEvent battery = last(BatteryEvent.class);
        assertEquals(12, battery.getBattery());
        assertTrue(battery.isLowPower());
        EcgEvent ecg = last(EcgEvent.class);
        assertEquals(List.of(10, 20, -10), ecg.getEcgList());
        assertEquals(71, ecg.getEcgHeartRate());
    }

    /** The watch's settings come back into the app. */
    @Test
    public void theWatchSettingsAreReadBack() {
        connect();
        watch.pushSettings();
        watch.pushBrightTimes();
        // Changed on the watch after the phone's cycle went to it at connect.
        int[] menstrual = watch.block("menstrual");
        // Positions 5 and 6 of the block are edited before it is pushed. They must come back into
        // the preferences as the reminder days (2) and the cycle length (28).
        menstrual[5] = 2;
        menstrual[6] = 28;
        watch.pushBlock("menstrual");
        idle(1);
        PrefsManager prefs = PrefsManager.getInstance();
        SedentaryBean sedentary = prefs.getSedentary();
        assertEquals(9, sedentary.getStartHours());
        assertEquals(60, sedentary.getWarnTime());
        assertTrue(prefs.getAutoHeart().isCheck());
        assertEquals(30, prefs.getAutoHeart().getTime());
        assertEquals(List.of("5", "10", "15", "20", "30"), prefs.getBrightTimeList());
        assertEquals(28, prefs.getMenstrual().getCycle());
        assertEquals(2, prefs.getMenstrual().getMenBefRemindDay());
        assertTrue(posted(OtherEvent.STATE_WATCH_SETTING_CHANGE));
        assertTrue(posted(OtherEvent.STATE_MENSTRUAL_CYCLE_CHANGE));
    }

    /** Keys pressed on the watch act on the phone. */
    @Test
    public void actionsStartedOnTheWatch() {
        connect();
        // Each frame stands for one action started on the watch. The service is expected to post
        // the find-phone and camera events and to dispatch a next-track media key through the
        // AudioManager, whose shadow records it.
        watch.push(4, 2, 1);
        watch.push(4, 4);
        watch.push(4, 7, 4);
        idle(1);
        assertTrue(posted(OtherEvent.STATE_FIND_PHONE_ON));
        assertTrue(posted(OtherEvent.STATE_CAMERA_ON));
        List<KeyEvent> keys = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getDispatchedMediaKeyEvents();
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(0).getKeyCode());
    }

    /** Runs the main looper until the HTTP stand-in's answers are in (they come back on it). */
    private void awaitHttp(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 50 ms real sleep plus one second of looper time, about 15 s of
        // wall time. The real sleep lets the server threads answer, and the idle delivers their
        // callbacks. On timeout the method simply returns, and the assertions that follow fail.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(1);
        }
    }

    /** After a sync the weather of where the phone is goes to the watch, and the watch is reported. */
    @Test
    public void weatherAndDeviceReportAfterTheSync() throws Exception {
        HttpServerStandIn server = HttpServerStandIn.start();
        try {
            // The base URL is switched before the connect, so the requests the service makes after
            // the sync go to the local server.
            ServerConfig.setBaseUrl(server.getBaseUrl());
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            connect();
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(22.55);
            here.setLongitude(114.05);
            here.setTime(System.currentTimeMillis());
            // The fix is injected only after the connect, and it is what the wait below expects to
            // turn into the located weather.
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
            // The connect sent the stored weather (none yet: no days); the located one follows.
            awaitHttp(() -> String.valueOf(watch.text("weather")).startsWith("[3") && server.getReports().size() >= 2);
            // Three days of Shenzhen: condition 100, 26 degrees now, 29 / 22.
            assertTrue(watch.text("weather").startsWith("[3, 0, 100, 26, 29, 22, 0, 101"));
            // Exactly two reports are expected once the weather is in, and the registration must
            // have been stored under the watch's address.
            assertEquals(2, server.getReports().size());
            assertTrue(PrefsManager.getInstance().isZfbDeviceRegistered(watch.getMac()));
        } finally {
            // Stopping the server in finally keeps a failed assertion from leaving it running for
            // later tests.
            server.stop();
        }
    }

    /** Notifications of the apps switched on, and new text messages, go to the watch. */
    @Test
    public void notificationsOfChosenAppsReachTheWatch() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        SmsStore sms = Robolectric.buildContentProvider(SmsStore.class).create("sms").get();
        connect();
        // Only two entries stay switched on: the first package of each of two filter lists in
        // AppFilterConfig. setAppList then stores the changed list.
        NotificationSettings settings = new NotificationSettings(app, null);
        for (AppNotificationBean bean : settings.getAppList().getList()) {
            bean.setCheck(bean.getPageName().equals(AppFilterConfig.WHATSAPP_PACKAGES[0])
                    || bean.getPageName().equals(AppFilterConfig.SMS_PACKAGES[0]));
        }
        settings.setAppList(settings.getAppList().getList());
        // The listener gets the notifications directly. The second package is not switched on and
        // must not reach the watch.
        AppNotificationListenerService listener = Robolectric.buildService(AppNotificationListenerService.class).create().get();
        listener.onNotificationPosted(notification("com.whatsapp", "Anna", "See you at 8"));
        listener.onNotificationPosted(notification("com.facebook.katana", "Bob", "Not switched on"));
        // A new text message arrives through the provider's change notice, not through the
        // notification listener.
        sms.receive("+15550100", "Running late");
        idle(1);
        // Each entry is the ordinal of the notification type, then title and text, joined by
        // colons. The list must hold exactly these two, in this order.
        assertEquals(List.of(NordicNotifyEnum.WhatsApp.ordinal() + ":Anna:See you at 8",
                NordicNotifyEnum.Mms.ordinal() + ":+15550100:Running late"), watch.getNotifications());
    }

    /** The phone's text messages (content://sms): unread inbox rows, newest first. */
    public static class SmsStore extends ContentProvider {
        /**
         * Rows in the order query returns them, newest at index 0.
         */
        private final List<Object[]> inbox = new ArrayList<>();

        void receive(String address, String body) {
            // Ids count up from 1, so the first message gets 1 and the second 2. read is 0 and
            // thread_id is always 1. The change notice on the inbox URI wakes any observer
            // registered on it.
            inbox.add(0, new Object[]{inbox.size() + 1, address, 0, body, 1});
            getContext().getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection, arguments and sort order are ignored: every row is returned
            // with all five columns, in list order.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "address", "read", "body", "thread_id"});
            for (Object[] row : inbox) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; it needs no setup.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private StatusBarNotification notification(String pkg, String title, String text) {
        // The title and text set here are what the listener turns into the watch entry; channel id
        // and icon only complete the notification.
        Notification n = new NotificationCompat.Builder(app, "c").setContentTitle(title).setContentText(text)
                .setSmallIcon(R.mipmap.ic_launcher).build();
        // Package and operation package are the same; id 1, no tag, uid and pid 0, the current
        // user and the current time as post time.
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, System.currentTimeMillis());
    }

    /** A MediaTek-family watch binds through that SDK, syncs, and its SOS contacts are read. */
    @Test
    public void mediaTekFamilyWatch() {
        // The Mtk-family watch is attached with its own address and one SOS contact under keys 1
        // and 1. Unlike the other tests, no binding is saved before the service starts.
        MtkWatchStandIn mtk = new MtkWatchStandIn("C4:7C:8D:6A:09:09").attach();
        mtk.addSosContact(1, 1, "Mum", "555 0100");
        startService();
        BleBase base = new BleBase();
        base.setName("KS Band");
        base.setAddress("C4:7C:8D:6A:09:09");
        base.setMtkDevice(true);
        base.setUuidList(new ArrayList<>(Collections.singletonList(UUID.fromString("00002222-0000-1000-8000-00805f9b34fb"))));
        // connect(app, base) queues one more start request. Any intent queued before it is skipped
        // until the one carrying the connect action, which then reaches the running service as
        // start id 2.
        BandConnector.connect(app, base);
        Intent connect;
        do {
            connect = shadowOf(app).getNextStartedService();
        } while (!BandConnector.CONNECT_ACTION_CONNECT.equals(connect.getAction()));
        service.withIntent(connect).startCommand(0, 2);
        idle(2);
        // The last five states must be the full cycle from -1 to 3, in exactly this order.
        assertEquals(List.of(-1, 0, 1, 2, 3), states.subList(states.size() - 5, states.size()));
        assertTrue(mtk.getReceived().stream().anyMatch(f -> f.startsWith("rd_sync mtk_device 0 0 1 1")));
        // After the SOS key the contacts must be in the SosController, in a map keyed by the first
        // number that holds maps keyed by the second.
        mtk.pushSosKey(1, 1);
        idle(1);
        sos.FotaInfo contact = (sos.FotaInfo) ((Map<?, ?>) SosController.getInstance().entryMap.get(1)).get(1);
        assertEquals("Mum", contact.name);
        assertEquals("555 0100", contact.number);
    }
}
