package com.rd.tengfei.ui.garvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.tengfei.ui.sport.SportTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.notification.PrefsManager;
import app.sync.DeviceSyncDispatcher;
import standin.http.HttpServerStandIn;
import standin.watch.WatchStandIn;

/** The watch-face jobs, with the watch and the HTTP server stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialJobsTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private HttpServerStandIn server;
    private WatchStandIn watch;

    @Before
    public void setUp() {
        server = SportTestSupport.serverWithLogin();
        watch = SportTestSupport.connectWatch();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        server.stop();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Asked on the device tab, the watch tells its screen; the tab then shows the new dials for it. */
    @Test
    public void theDialGeometryComesFromTheWatch() {
        com.rd.tengfei.ui.main.MainActivity main = open(com.rd.tengfei.ui.main.MainActivity.class, null);
        SportTestSupport.settle();
        ((androidx.viewpager2.widget.ViewPager2) main.findViewById(R.id.m_view_pager)).setCurrentItem(1, false);
        SportTestSupport.until(() -> PrefsManager.getInstance().getGarveBex().isHaveData());
        GarveBexBean garveBex = PrefsManager.getInstance().getGarveBex();
        assertEquals(240, garveBex.getWidth());
        assertEquals(280, garveBex.getHeight());
        SportTestSupport.until(() -> server.getLog().stream().anyMatch(l -> l.contains("/api/dial/auth/new")));
        SportTestSupport.settle();
        SportTestSupport.png(main, "device_tab");
    }

    /** The dial info the device tab asks for at connect, here asked directly. */
    private void askDialInfo() {
        DeviceSyncDispatcher.syncGarveBex(SportTestSupport.app(), com.rd.tengfei.application.RDApplication.getInstance().getDeviceEvent());
        SportTestSupport.until(() -> PrefsManager.getInstance().getGarveBex().isHaveData());
    }

    private static RecyclerView grid(androidx.fragment.app.Fragment tab) {
        return tab.getView().findViewById(R.id.recyclerView);
    }

    private static <T extends androidx.fragment.app.Fragment> T tab(GarveBexActivity market, Class<T> type) {
        for (androidx.fragment.app.Fragment f : market.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getName());
    }

    /** The market, opened on the watch's dial info, with the first page of its pointer tab shown. */
    private dial.ui.HotDialFragment pointerDials() {
        askDialInfo();
        dial.ui.HotDialFragment pointer = tab(open(GarveBexActivity.class, null), dial.ui.HotDialFragment.class);
        SportTestSupport.until(() -> grid(pointer).getAdapter().getItemCount() > 0);
        return pointer;
    }

    /** The push screen that a tap opened, run until the watch has the dial. */
    private WatchPushActivity push() {
        WatchPushActivity push = open(WatchPushActivity.class, SportTestSupport.nextStarted(WatchPushActivity.class));
        SportTestSupport.until(() -> push.binding.progressBar.getProgress() > 0 || push.isFinishing());
        SportTestSupport.png(push, "pushing");
        SportTestSupport.until(push::isFinishing);
        return push;
    }

    /** The market pages through the pointer dials; the number tab has its own. */
    @Test
    public void theMarketPagesThroughTheDials() {
        dial.ui.HotDialFragment pointer = pointerDials();
        GarveBexActivity market = (GarveBexActivity) pointer.requireActivity();
        assertEquals(12, grid(pointer).getAdapter().getItemCount());
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) pointer.getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        SportTestSupport.until(() -> grid(pointer).getAdapter().getItemCount() > 12);
        assertEquals(14, grid(pointer).getAdapter().getItemCount());
        dial.ui.RecommendDialFragment number = tab(market, dial.ui.RecommendDialFragment.class);
        SportTestSupport.until(() -> grid(number).getAdapter().getItemCount() > 0);
        assertEquals(3, grid(number).getAdapter().getItemCount());
        SportTestSupport.png(market, "dial_market");
    }

    /** A page that failed to load, for a lost network, is asked for again and its dials are shown. */
    @Test
    public void aPageThatFailedIsAskedForAgain() {
        dial.ui.HotDialFragment pointer = pointerDials();
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = pointer.getView().findViewById(R.id.refreshLayout);
        config.ServerConfig.setBaseUrl("http://127.0.0.1:1");
        refresh.autoLoadMore();
        SportTestSupport.until(refresh::isLoading);
        SportTestSupport.until(() -> !refresh.isLoading());
        config.ServerConfig.setBaseUrl(server.getBaseUrl());
        refresh.autoLoadMore();
        SportTestSupport.until(() -> grid(pointer).getAdapter().getItemCount() > 12);
        assertEquals(14, grid(pointer).getAdapter().getItemCount());
    }

    /** A tapped dial is downloaded and pushed frame by frame; the watch has it, checked. */
    @Test
    public void aTappedDialIsInstalled() {
        dial.ui.HotDialFragment pointer = pointerDials();
        grid(pointer).getChildAt(1).performClick();
        push();
        WatchStandIn.PushedFile file = watch.getFiles().get(watch.getFiles().size() - 1);
        assertEquals(102, file.type);
        assertTrue(file.crcOk);
        assertEquals("RDWF", new String(file.bytes, 0, 4, StandardCharsets.US_ASCII));
        assertEquals(pointer.getString(R.string.dialpush_success), SportTestSupport.lastToast());
    }

    /** x and y of the first widget of this type in a dial file (RuGarveBexNative's layout). */
    private static int[] widgetPlace(byte[] dial, int type) {
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(dial);
        in.position(5);
        int widgets = in.getShort() & 0xFFFF;
        for (int w = 0; w < widgets; w++) {
            int found = in.getShort() & 0xFFFF;
            int[] place = {in.getShort(), in.getShort()};
            int resources = in.get() & 0xFF;
            for (int r = 0; r < resources; r++) {
                int name = in.get() & 0xFF;
                in.position(in.position() + name);
                int data = in.getInt();
                in.position(in.position() + data);
            }
            if (found == type) return place;
        }
        throw new AssertionError("no widget " + type);
    }

    /** A dial with date styles opens the style screen; the chosen style is in the pushed dial. */
    @Test
    public void theChosenDateStyleGoesWithTheDial() {
        askDialInfo();
        GarveBexActivity market = open(GarveBexActivity.class, null);
        dial.ui.RecommendDialFragment number = tab(market, dial.ui.RecommendDialFragment.class);
        SportTestSupport.until(() -> grid(number).getAdapter().getItemCount() > 0);
        grid(number).getChildAt(0).performClick();
        EditGarveBexActivity style = open(EditGarveBexActivity.class, SportTestSupport.nextStarted(EditGarveBexActivity.class));
        style.findViewById(R.id.tv_date3).performClick();
        SportTestSupport.png(style, "date_style");
        style.findViewById(R.id.imageView1).performClick();
        push();
        WatchStandIn.PushedFile file = watch.getFiles().get(watch.getFiles().size() - 1);
        assertTrue(file.crcOk);
        assertEquals(115, file.type);
        // Layout 2 of dial_format.json puts the date at 40, 40.
        assertEquals(40, widgetPlace(file.bytes, 3)[1]);
    }

    /**
     * A custom dial from a picture; the watch has two custom slots, so the slot is chosen
     * first; the picture is the dial's background, as a BMP of the watch's screen.
     */
    @Test
    public void aCustomDialIsMadeFromAPicture() throws Exception {
        askDialInfo();
        GarveBexActivity market = open(GarveBexActivity.class, null);
        ((com.google.android.material.tabs.TabLayout) market.findViewById(R.id.tab_layout)).getTabAt(2).select();
        dial.ui.CustomDialFragment custom = tab(market, dial.ui.CustomDialFragment.class);
        SportTestSupport.until(() -> custom.dialData != null);
        custom.getView().findViewById(R.id.tv_picture).performClick();
        SportTestSupport.grantThroughPermissionScreen(market);
        SportTestSupport.settle();
        java.io.File picture = new java.io.File(market.getCacheDir(), "photo.png");
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(480, 480, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFE91E63);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = SportTestSupport.nextStartedAction(Intent.ACTION_GET_CONTENT);
        org.robolectric.Shadows.shadowOf(market).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        SportTestSupport.until(() -> custom.pushDial != null && !custom.pushDial.getImagePath().isEmpty());
        SportTestSupport.settle();
        SportTestSupport.png(market, "custom_dial");

        market.findViewById(R.id.imageView1).performClick();
        SportTestSupport.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.rd.tengfei.dialog.CheckDialDialog);
        android.app.Dialog slots = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager) ((android.view.ViewGroup) slots.findViewById(R.id.banner_dial)).getChildAt(0);
        SportTestSupport.until(() -> pages.getAdapter().getCount() == 2);
        SportTestSupport.png(slots.getWindow().getDecorView(), "slot_chooser");
        slots.findViewById(R.id.iv_dial_right).performClick();
        slots.findViewById(R.id.bt_confirm).performClick();
        push();
        WatchStandIn.PushedFile file = watch.getFiles().get(watch.getFiles().size() - 1);
        assertTrue(file.crcOk);
        assertEquals(1002, file.type);
        String dial = new String(file.bytes, StandardCharsets.ISO_8859_1);
        int at = dial.indexOf("255.jpg");
        assertTrue(at > 0);
        // After the name: data length, then the BMP of 240 x 280.
        java.nio.ByteBuffer bmp = java.nio.ByteBuffer.wrap(file.bytes, at + 7 + 4, 26).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        assertEquals('B', bmp.get());
        assertEquals(240, bmp.getInt(at + 11 + 18));
        assertEquals(280, bmp.getInt(at + 11 + 22));
    }

    /** The market, recreated (turned, or brought back after the system ended it), still saves the custom dial. */
    @Test
    public void theRecreatedMarketSavesTheCustomDial() {
        askDialInfo();
        ActivityController<GarveBexActivity> controller = Robolectric.buildActivity(GarveBexActivity.class).setup();
        opened.add(controller);
        GarveBexActivity market = controller.recreate().get();
        ((com.google.android.material.tabs.TabLayout) market.findViewById(R.id.tab_layout)).getTabAt(2).select();
        dial.ui.CustomDialFragment custom = tab(market, dial.ui.CustomDialFragment.class);
        SportTestSupport.until(() -> custom.dialData != null);
        market.findViewById(R.id.imageView1).performClick();
        assertEquals(market.getString(R.string.please_select_picture), SportTestSupport.lastToast());
    }

    /** A quick dial of the device tab is installed from there. */
    @Test
    public void aQuickDialOfTheDeviceTabIsInstalled() {
        com.rd.tengfei.ui.main.MainActivity main = open(com.rd.tengfei.ui.main.MainActivity.class, null);
        SportTestSupport.settle();
        ((androidx.viewpager2.widget.ViewPager2) main.findViewById(R.id.m_view_pager)).setCurrentItem(1, false);
        SportTestSupport.until(() -> server.getLog().stream().anyMatch(l -> l.contains("/api/dial/auth/new")));
        SportTestSupport.settle();
        SportTestSupport.png(main, "quick_dials");
        main.findViewById(R.id.iv_1).performClick();
        push();
        WatchStandIn.PushedFile file = watch.getFiles().get(watch.getFiles().size() - 1);
        assertTrue(file.crcOk);
    }

    /** A push that loses the watch on the way ends with the message, and the screen closes. */
    @Test
    public void aPushThatLosesTheWatchEnds() {
        dial.ui.HotDialFragment pointer = pointerDials();
        watch.setLeavesDuringPush(true);
        grid(pointer).getChildAt(0).performClick();
        assertTrue(push().isFinishing());
        assertEquals(pointer.getString(R.string.disconnected), SportTestSupport.lastToast());
        assertTrue(watch.getFiles().isEmpty());
    }

    /** A push the watch refuses on the way ends with the failure message, and the screen closes. */
    @Test
    public void aPushTheWatchRefusesEnds() {
        dial.ui.HotDialFragment pointer = pointerDials();
        watch.setPushRefused(true);
        grid(pointer).getChildAt(1).performClick();
        push();
        assertEquals(pointer.getString(R.string.dialpush_fail), SportTestSupport.lastToast());
        assertTrue(watch.getFiles().isEmpty());
    }
}
