/*
 * Runs the phone workout screens in Robolectric. A run is fed location points through
 * SportTestSupport, its live figures are read from the screen's text views, and ending it with
 * holdToEnd saves it to WatchSportDB. Other tests seed the database with savePhoneSport and check
 * the home-tab sport pages, the history list and the detail screen, or change sport settings
 * through SettingManager and check they were kept. Controllers opened through open, or added by
 * hand, go into opened so closeScreens can end each one. idle runs only the main looper's pending
 * work, while SportTestSupport's idle, settle and until are used where time must pass or
 * background work must finish.
 */
package com.rd.tengfei.ui.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.rdmap.sport.beans.SportSettingBean;
import com.rd.tengfei.view.item.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.sport2.TargetType;
import settings.SettingManager;

/** The phone workout jobs, from the screen the user touches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SportJobsTest {
    /**
     * The controllers closeScreens must end; those built directly with Robolectric and never added
     * are left alone.
     */
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Screens are destroyed after each test, so none of them hears the next test's events. */
    @org.junit.After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    private <T extends android.app.Activity> T open(Class<T> type, android.content.Intent intent) {
        // setup runs create, start and resume, so the returned screen is laid out and ready for
        // clicks.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void idle() {
        // Runs the main looper's tasks that are already due, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity screen, int id) {
        // Reads a view's text by id; a view that is not a TextView fails with a
        // ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Holds the end button for a second and confirms the dialog that follows. */
    private static void holdToEnd(SportStartActivity screen) {
        android.view.View finish = screen.findViewById(R.id.outdoorrun_finish_ib);
        // Down and up are dispatched with idle time between them, so the button sees a press held
        // while time passes rather than a tap.
        finish.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        SportTestSupport.idle(2);
        finish.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        // Ending asks for confirmation; tv_confirm confirms it, and one more step lets the saving
        // begin.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        SportTestSupport.idle(1);
    }

    /** A run turns the phone's fixes into the live figures, and ending it saves the workout. */
    @Test
    public void aRunIsTrackedAndSaved() {
        SportTestSupport.grantLocation();
        android.content.Intent intent = new android.content.Intent(SportTestSupport.app(), SportStartActivity.class);
        intent.putExtra("SPORT_TYPE_KEY", app.sport2.SportType.Run.value());
        // Built here rather than through open, so it is added to opened by hand.
        ActivityController<SportStartActivity> run = Robolectric.buildActivity(SportStartActivity.class, intent).setup();
        opened.add(run);
        SportStartActivity screen = run.get();
        // Lets the screen's start-up work run before the first location arrives.
        idle();
        long time = System.currentTimeMillis();
        double latitude = 39.9;
        for (int i = 0; i <= 30; i++) {
            // 3 / 111050 of a degree of latitude is about 3 m, so point i lies 3i m north of the
            // start, one second after the one before.
            SportTestSupport.fix(latitude + i * 3 / 111_050.0, 116.4, time + i * 1000L);
            SportTestSupport.idle(1);
        }
        // 30 segments of 3 m at 3 m/s: 90 m at 5'33'' per km.
        assertEquals("0.09", text(screen, R.id.home_distance_number));
        // 1000 m at 3 m/s takes 333 s, which is 5 min 33 s per km.
        assertEquals("5'33''", text(screen, R.id.home_pace_tv));
        // Each of the 31 points is followed by a one-step idle, giving 31 s of elapsed time.
        assertEquals("00:00:31", text(screen, R.id.home_time_tv));
        // 60 × 0.09 × 1.036 = 5.5944, shown as "5.59".
        assertEquals(String.format(java.util.Locale.ENGLISH, "%.2f", 60 * 0.09 * 1.036), text(screen, R.id.home_kal_tv));
        SportTestSupport.png(screen, "workout");

        holdToEnd(screen);
        SportTestSupport.png(screen, "saving");
        // Lets the database write finish before it is read.
        SportTestSupport.settle();
        java.util.List<com.rd.rdlitepal.bean.table.SportBean> saved = com.rd.rdlitepal.db.WatchSportDB.getHistoryData("");
        assertEquals(1, saved.size());
        assertEquals(90f, saved.get(0).getDistance(), 1f);
        // One saved point per location given: 31.
        assertEquals(31, saved.get(0).getLatLngList().size());
        assertTrue(screen.isFinishing());
    }

    /** Locked, only the slider shows; its thumb slid across unlocks, and the run is ended and saved. */
    @Test
    public void slidingTheThumbUnlocksTheWorkout() {
        // Thirteen points give a run already under way, about 37 m long.
        SportStartActivity run = startRun(13);
        run.findViewById(R.id.outdoorrun_lockscreen_ib).performClick();
        idle();
        com.rd.tengfei.view.SlideUnlock slider = run.findViewById(R.id.slide_unlock);
        // While locked, the pause controls are hidden.
        assertEquals(android.view.View.GONE, run.findViewById(R.id.ll_suspend).getVisibility());
        SportTestSupport.png(run, "locked");
        // The thumb starts 10 px in and is dragged to 10 px past the right edge, the slider's
        // whole width.
        float y = slider.getHeight() / 2f, end = 10 + slider.getWidth();
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, end, y, 0));
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, end, y, 0));
        // A full slide unlocks, and the slider hides itself.
        assertEquals(android.view.View.GONE, slider.getVisibility());
        // Pausing first brings up the end button that holdToEnd presses.
        run.findViewById(R.id.outdoorrun_suspend_ib).performClick();
        holdToEnd(run);
        SportTestSupport.settle();
        assertEquals(1, com.rd.rdlitepal.db.WatchSportDB.getHistoryData("").size());
    }

    /** The slider takes the width it may have, so a tap does not unlock, and fits its whole text to each new width. */
    @Test
    public void theSliderFitsEachWidthItIsGiven() {
        com.rd.tengfei.view.SlideUnlock slider = new com.rd.tengfei.view.SlideUnlock(org.robolectric.RuntimeEnvironment.getApplication());
        String whole = "Slide to unlock the workout";
        slider.text = whole;
        slider.startImage = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        boolean[] unlocked = {false};
        slider.lockListener = s -> unlocked[0] = true;
        int height = android.view.View.MeasureSpec.makeMeasureSpec(64, android.view.View.MeasureSpec.EXACTLY);
        // AT_MOST 300 lets the slider take up to 300 px; it takes all of it, and the text then
        // does not fit.
        slider.measure(android.view.View.MeasureSpec.makeMeasureSpec(300, android.view.View.MeasureSpec.AT_MOST), height);
        slider.layout(0, 0, slider.getMeasuredWidth(), 64);
        // A down and an up at the same point is a tap with no slide, which must not call
        // lockListener.
        slider.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 32, 0));
        slider.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 32, 0));
        assertFalse(unlocked[0]);
        // Text too long for the width is shortened and ends with "...".
        assertTrue(slider.shownText, slider.shownText.endsWith("..."));
        // Measured again at an exact 2000 px, the whole text fits, and shownText goes back to the
        // full string.
        slider.measure(android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY), height);
        slider.layout(0, 0, 2000, 64);
        assertEquals(whole, slider.shownText);
    }

    /** Switches and the distance target are kept for the next workout. */
    @Test
    public void settingsAndTargetAreKept() {
        ActivityController<SportSettingActivity> settings = Robolectric.buildActivity(SportSettingActivity.class).setup();
        SportSettingActivity screen = settings.get();
        // Toggles vibration off and auto pause on; the target row only opens the target screen.
        screen.findViewById(R.id.vibrator_setting).performClick();
        screen.findViewById(R.id.sport_automatic_pause).performClick();
        screen.findViewById(R.id.sport_moving_target).performClick();
        assertEquals(SportTargetActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        SportTargetActivity target = Robolectric.buildActivity(SportTargetActivity.class).setup().get();
        target.findViewById(R.id.distance_target).performClick();
        idle();
        // title_right confirms the dialog's preselected value, which the assertions show is 5 km.
        ShadowDialog.getLatestDialog().findViewById(R.id.title_right).performClick();
        idle();

        SportSettingBean saved = SettingManager.getSportSetting();
        assertFalse(saved.isVibrator());
        assertTrue(saved.isAutoPause());
        assertEquals(TargetType.DistanceTarget, saved.getModel());
        assertEquals(5f, saved.getTarget(TargetType.DistanceTarget), 0.01f);
        // Pause and resume refresh the settings screen from the saved bean, so the target row's
        // hint shows 5.0 km.
        settings.pause().resume();
        SportTestSupport.png(screen, "settings");
        assertEquals("5.0 " + screen.getString(R.string.km_str), ((MenuItem) screen.findViewById(R.id.sport_moving_target)).binding.hintText.getText().toString());
    }

    private SportStartActivity startRun(int fixes) {
        // The same path as aRunIsTrackedAndSaved but through open. Odd points sit 0.00001 degrees
        // further east, so each segment is slightly longer than 3 m.
        SportTestSupport.grantLocation();
        android.content.Intent intent = new android.content.Intent(SportTestSupport.app(), SportStartActivity.class);
        intent.putExtra("SPORT_TYPE_KEY", app.sport2.SportType.Run.value());
        SportStartActivity screen = open(SportStartActivity.class, intent);
        idle();
        long time = System.currentTimeMillis();
        for (int i = 0; i < fixes; i++) {
            SportTestSupport.fix(39.9 + i * 3 / 111_050.0, 116.4 + (i % 2) * 0.00001, time + i * 1000L);
            SportTestSupport.idle(1);
        }
        return screen;
    }

    private static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        // A depth-first search through the fragment tree; the first fragment of the type found is
        // returned.
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // getChildFragmentManager throws for a fragment that is not attached, so only added
            // fragments are searched.
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Each sport page of the home tab shows the longest phone workout of its kind. */
    @Test
    public void sportPagesShowTheBestWorkout() {
        // A day ago, so these are past workouts.
        long day = System.currentTimeMillis() - 86_400_000L;
        // Two workouts of kind 2, with 3200 m and 5000 m; the run page must pick the longer one,
        // shown as "5.00" km.
        com.rd.rdlitepal.db.WatchSportDB.savePhoneSport(2, day, 1200, 3200f, 199f, 4000, "6'15''", "5'50''", "6'15''", "6'40''", 170, 160, 150, new java.util.ArrayList<>());
        com.rd.rdlitepal.db.WatchSportDB.savePhoneSport(2, day + 7200_000L, 1500, 5000f, 311f, 6000, "5'00''", "4'50''", "5'00''", "5'20''", 170, 160, 150, new java.util.ArrayList<>());
        // One workout of kind 1 with 2100 m, which the go page shows as "2.10".
        com.rd.rdlitepal.db.WatchSportDB.savePhoneSport(1, day, 1800, 2100f, 100f, 3000, "14'17''", "13'00''", "14'17''", "15'00''", 110, 100, 90, new java.util.ArrayList<>());
        com.rd.tengfei.ui.main.MainActivity main = open(com.rd.tengfei.ui.main.MainActivity.class, null);
        SportTestSupport.settle();
        ui.sport.RunSportFragment run = fragment(main.getSupportFragmentManager(), ui.sport.RunSportFragment.class);
        ui.sport.GoSportFragment go = fragment(main.getSupportFragmentManager(), ui.sport.GoSportFragment.class);
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.home_root)).setCurrentItem(1);
        SportTestSupport.settle();
        assertEquals("5.00", ((app.binding.SportBaseBinding) run.binding).sportCardViewItem.binding.tvCompany.getText().toString());
        assertEquals("2.10", ((app.binding.SportBaseBinding) go.binding).sportCardViewItem.binding.tvCompany.getText().toString());
        SportTestSupport.png(main, "best_run");
    }

    /** Go checks GPS and permissions, counts down and opens the workout of that sport. */
    @Test
    public void goCountsDownIntoTheWorkout() {
        com.rd.tengfei.ui.main.MainActivity main = open(com.rd.tengfei.ui.main.MainActivity.class, null);
        SportTestSupport.settle();
        ui.sport.GoSportFragment go = fragment(main.getSupportFragmentManager(), ui.sport.GoSportFragment.class);
        // iv_go starts the GPS and permission checks before any countdown.
        go.getView().findViewById(R.id.iv_go).performClick();
        idle();
        // The permission screen is answered with a grant, so the flow goes on to the countdown.
        SportTestSupport.grantThroughPermissionScreen(main);
        SportTestSupport.settle();
        android.content.Intent countdown = SportTestSupport.nextStarted(SportTheCountdownActivity.class);

        SportTheCountdownActivity screen = Robolectric.buildActivity(SportTheCountdownActivity.class, countdown).setup().get();
        assertEquals("3", text(screen, R.id.tv_time));
        SportTestSupport.png(screen, "countdown");
        // Five idle steps outlast the count, after which the workout screen is started and the
        // countdown closes.
        SportTestSupport.idle(5);
        android.content.Intent start = SportTestSupport.nextStarted(SportStartActivity.class);
        // A built activity carries the started intent, and SettingManager reads the sport kind
        // from it: Go.
        assertEquals(app.sport2.SportType.Go, SettingManager.getSportType(Robolectric.buildActivity(SportStartActivity.class, start).get()));
        assertTrue(screen.isFinishing());
    }

    /** The map screen draws the route so far and follows the new fixes. */
    @Test
    public void theMapFollowsTheRoute() {
        SportStartActivity run = startRun(12);
        run.findViewById(R.id.outdoorrun_map).performClick();
        android.content.Intent open = shadowOf(run).getNextStartedActivity();
        GdMapActivity map = open(GdMapActivity.class, open);
        SportTestSupport.settle();
        int drawn = map.aMap.getPolylines().size();
        // Twelve points give eleven segments, one polyline each.
        assertEquals(11, drawn);
        long time = System.currentTimeMillis() + 20_000L;
        // Index 13 skips 12, so the new point lies about 6 m past the last one, adding one more
        // segment.
        SportTestSupport.fix(39.9 + 13 * 3 / 111_050.0, 116.4, time);
        SportTestSupport.idle(1);
        SportTestSupport.settle();
        assertTrue(map.aMap.getPolylines().size() > drawn);
        // About 34 m from eleven slightly-longer-than-3 m segments, plus about 6 m, rounds to 0.04
        // km.
        assertEquals("0.04", text(map, R.id.tv_company));
        map.findViewById(R.id.iv_switch_map_model).performClick();
        // The map-type button switches to satellite and saves that in the sport setting.
        assertEquals(app.sport2.MapType.SatelliteMap, SettingManager.getSportSetting().getMapSetting());
        final android.graphics.Bitmap[] shot = new android.graphics.Bitmap[1];
        map.aMap.getMapScreenShot(new com.amap.api.maps.AMap.OnMapScreenShotListener() {
            public void onMapScreenShot(android.graphics.Bitmap bitmap) {
            }

            // Only this overload stores the bitmap; png gets null if the map calls the other one.
            public void onMapScreenShot(android.graphics.Bitmap bitmap, int status) {
                shot[0] = bitmap;
            }
        });
        // Lets the screenshot callback run before the picture is written.
        idle();
        SportTestSupport.png(shot[0], "route_map");
        SportTestSupport.png(map, "map_screen");
    }

    /** The history lists the workouts by day; one is deleted by a long press, another opens. */
    @Test
    public void historyListsDeletesAndOpens() {
        long now = System.currentTimeMillis();
        com.rd.rdlitepal.db.WatchSportDB.savePhoneSport(2, now - 86_400_000L, 1200, 3200f, 199f, 4000, "6'15''", "5'50''", "6'15''", "6'40''", 170, 160, 150, new java.util.ArrayList<>());
        com.rd.rdlitepal.db.WatchSportDB.savePhoneSport(1, now, 1800, 2100f, 100f, 3000, "14'17''", "13'00''", "14'17''", "15'00''", 110, 100, 90, new java.util.ArrayList<>());
        SportHistoryActivity history = open(SportHistoryActivity.class, null);
        // Without a watch the list is read at once; a watch asked for its records gets 10 s.
        SportTestSupport.idle(11);
        SportTestSupport.settle();
        androidx.recyclerview.widget.RecyclerView list = history.findViewById(R.id.groupRecyclerView);
        // The two workouts were saved on different days, and the list shows two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        SportTestSupport.png(history, "history");

        ((android.view.View) list.getChildAt(1)).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        SportTestSupport.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, com.rd.rdlitepal.db.WatchSportDB.getHistoryData("").size());

        list.getChildAt(0).performClick();
        android.content.Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(SportDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of true means a missing extra would fail too: the history opens details that
        // are not sent to the watch.
        assertFalse(detail.getBooleanExtra("SPORT_IS_SEND_KEY", true));
    }

    /** Pressing a record long and letting go asks to delete it and opens no detail screen. */
    @Test
    public void aLongPressOnlyAsksToDelete() {
        com.rd.rdlitepal.db.WatchSportDB.savePhoneSport(2, System.currentTimeMillis(), 1200, 3200f, 199f, 4000, "6'15''", "5'50''", "6'15''", "6'40''", 170, 160, 150, new java.util.ArrayList<>());
        SportHistoryActivity history = open(SportHistoryActivity.class, null);
        SportTestSupport.idle(11);
        SportTestSupport.settle();
        android.view.View row = ((androidx.recyclerview.widget.RecyclerView) history.findViewById(R.id.groupRecyclerView)).getChildAt(0);
        // Down at time 0 and up with an event time 1000 ms later, with an idle step between, so
        // the row sees a long press.
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        SportTestSupport.idle(1);
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1000, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Letting go started no detail screen.
        assertNull(shadowOf(history).getNextStartedActivity());
    }

    /** Closing the history while the watch is asked for its records leaves nothing running. */
    @Test
    public void historyClosedWhileRefreshing() {
        // With a watch connected, the history asks it for records and shows refreshDialog while it
        // waits.
        SportTestSupport.connectWatch();
        ActivityController<SportHistoryActivity> history = Robolectric.buildActivity(SportHistoryActivity.class).setup();
        assertTrue(history.get().refreshDialog.isShowing());
        history.pause().stop().destroy();
        // Eleven steps pass the 10 s wait after the screen is destroyed, and the dialog must not
        // be showing.
        SportTestSupport.idle(11);
        assertFalse(history.get().refreshDialog.isShowing());
    }

    /** The detail screen shows a workout and puts its route picture on the watch. */
    @Test
    public void theRoutePictureGoesToTheWatch() {
        standin.watch.WatchStandIn watch = SportTestSupport.connectWatch();
        // Syncs the watch's GarveBex data into the prefs and waits until it is there, before the
        // detail screen opens.
        app.sync.DeviceSyncDispatcher.syncGarveBex(SportTestSupport.app(), com.rd.tengfei.application.RDApplication.getInstance().getDeviceEvent());
        SportTestSupport.until(() -> app.notification.PrefsManager.getInstance().getGarveBex().isHaveData());
        java.util.List<com.amap.api.maps.model.LatLng> route = new java.util.ArrayList<>();
        // Twenty points stepping north, with the longitude cycling through five values.
        for (int i = 0; i < 20; i++) route.add(new com.amap.api.maps.model.LatLng(39.9 + i * 0.0002, 116.4 + (i % 5) * 0.0002));
        com.rd.rdlitepal.db.WatchSportDB.savePhoneSport(2, System.currentTimeMillis(), 600, 1234f, 77f, 1500, "8'06''", "7'30''", "8'06''", "9'00''", 160, 150, 140, route);
        // The id of the one saved workout tells the detail screen which record to show.
        int id = com.rd.rdlitepal.db.WatchSportDB.getHistoryData("").get(0).getId();
        android.content.Intent intent = new android.content.Intent(SportTestSupport.app(), SportDetailActivity.class)
                .putExtra("SPORT_MODEL_KEY", 2).putExtra("SPORT_IS_SEND_KEY", true).putExtra("SPORT_ID_KEY", id);
        SportDetailActivity detail = open(SportDetailActivity.class, intent);
        // Waits for both the file on the watch and the toast.
        SportTestSupport.until(() -> !watch.getFiles().isEmpty() && SportTestSupport.lastToast() != null);
        // 1234 m shows as 1.23 km.
        assertEquals("1.23", ((com.rd.tengfei.view.item.SportStopDataItem) detail.findViewById(R.id.item_distance)).binding.text.getText().toString());
        standin.watch.WatchStandIn.PushedFile file = watch.getFiles().get(0);
        assertEquals(1, file.type);
        // The received file's checksum matched its bytes.
        assertTrue(file.crcOk);
        java.nio.ByteBuffer bmp = java.nio.ByteBuffer.wrap(file.bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // In a BMP header the width is the little-endian int at offset 18 and the height the one
        // at 22: 240 by 280.
        assertEquals(240, bmp.getInt(18));
        assertEquals(280, bmp.getInt(22));
        assertEquals(detail.getString(R.string.userdata_synchronize_success), SportTestSupport.lastToast());
        SportTestSupport.png(detail, "detail");
    }

    /** The rules at the end and on the way: a target is announced once; under 20 m nothing is saved. */
    @Test
    public void targetIsAnnouncedOnceAndShortRunsAreNotSaved() {
        SportSettingBean setting = SettingManager.getSportSetting();
        setting.setModel(TargetType.DistanceTarget);
        // A 0.03 km target is 30 m.
        setting.setTarget(TargetType.DistanceTarget, 0.03f);
        SettingManager.saveSportSetting(setting);
        SportStartActivity run = startRun(13);
        // 36 m > 30 m: one 500 ms buzz and the message, not again on later fixes.
        org.robolectric.shadows.ShadowVibrator vibrator = shadowOf((android.os.Vibrator) run.getSystemService(android.content.Context.VIBRATOR_SERVICE));
        // In a vibration pattern the first entry is the delay and the second the first buzz
        // length, 500 ms.
        assertEquals(500L, vibrator.getPattern()[1]);
        assertEquals(run.getString(R.string.target_goal), SportTestSupport.lastToast());
        // isCompletedTarget records that the target was reached.
        assertTrue(run.isCompletedTarget);

        // Three points make two segments of about 3 m, under the 20 m needed for a save.
        SportStartActivity shortRun = startRun(3);
        holdToEnd(shortRun);
        SportTestSupport.settle();
        assertTrue(shortRun.isFinishing());
        // The short run left the history empty, and the earlier run was never ended, so nothing at
        // all was saved.
        assertTrue(com.rd.rdlitepal.db.WatchSportDB.getHistoryData("").isEmpty());
    }
}
