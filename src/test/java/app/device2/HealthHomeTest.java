/*
 * Checks the home tab's health page end to end. setUp attaches the watch, saves a cycle that began
 * two days ago, and then connects the Bluetooth service. Each test starts MainActivity, waits
 * until the data has reached HealthHomeFragment's adapter, and then reads the adapter, the card
 * views, the share intent or a toast. The tall screen qualifier gives the RecyclerView room to lay
 * out the cards, so their view holders can be looked up by position.
 */
package app.device2;

import static com.rd.tengfei.ui.history.HealthShots.await;
import static com.rd.tengfei.ui.history.HealthShots.idle;
import static com.rd.tengfei.ui.history.HealthShots.shot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.tengfei.ui.history.HealthShots;
import com.rd.tengfei.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.home.ActivityCardHolder;
import app.home.MenstrualCardHolder;
import app.notification.PrefsManager;
import app.utils.DateUtils;
import standin.watch.WatchStandIn;

/** The home tab's health page after the watch's history came in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2000dp")
public class HealthHomeTest {
    /**
     * Destroyed after each test, so the next test starts with a fresh service.
     */
    private ServiceController<BluetoothLeService> service;
    private WatchStandIn watch;

    @Before
    public void setUp() {
        watch = WatchStandIn.load().attach();
        // the cycle the user set in the app earlier (the connection sends it to the watch)
        MenstrualBean cycle = new MenstrualBean();
        cycle.setEnable(true);
        // Today minus 2 is split into year, month and day, which makes today day 3 of a 5-day
        // period.
        String[] start = DateUtils.addDays(DateUtils.getToday(), -2).split("-");
        cycle.setStartYear(Integer.parseInt(start[0]));
        cycle.setStartMonth(Integer.parseInt(start[1]));
        cycle.setStartDay(Integer.parseInt(start[2]));
        cycle.setContinuousDay(5);
        cycle.setCycle(28);
        PrefsManager.getInstance().saveMenstrual(cycle);
        // Connecting after the cycle is saved lets the connection find the cycle it sends.
        service = HealthShots.connect(watch);
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    /**
     * Pages sit inside a tab fragment, so the search goes through each tab's child fragment
     * manager.
     */
    private static HealthHomeFragment healthPage(MainActivity activity) {
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof HealthHomeFragment) {
                    return (HealthHomeFragment) page;
                }
            }
        }
        throw new AssertionError("no health page");
    }

    /** The cards of today as the watch reported them. */
    @Test
    public void dashboardShowsTodaysCards() {
        // a run recorded on the phone this morning
        WatchSportDB.savePhoneSport(2, DateUtils.parseDateTime(DateUtils.getToday() + " 07:00:00"), 1800, 5000f, 300f, 6000,
                "6'00''", "5'00''", "6'00''", "7'00''", 0, 0, 0, new ArrayList<>());
        // The run saved above is expected on the workout card: its 5000 distance shows as 5.00 and
        // its 1800 seconds as 00:30:00.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle(2);
        HealthHomeFragment home = healthPage(activity);
        // await polls until the cycle has reached the adapter; 28 is the cycle length saved in
        // setUp.
        await(() -> home.homeAdapter.menstrualData != null && home.homeAdapter.menstrualData.getCycle() == 28);
        shot(activity, "home");
        // These values come from the watch's history: 3210 steps, heart rate 70 with a minimum of
        // 65, and a sleep total of 420.
        assertEquals(3210, home.homeAdapter.stepData.getWatchStep());
        assertEquals(70, home.homeAdapter.heartRateData.getHeartRate().getWatchHeartRate());
        assertEquals(65, home.homeAdapter.heartRateData.getMinValue());
        assertEquals(420, home.homeAdapter.sleepData.getTotalSteps());
        assertEquals(9, home.homeAdapter.getItemCount());
        int sport = home.homeAdapter.items.indexOf(app.home.HomeItemType.Sport);
        // The holder is found by the card's index in the adapter's items, so reordering the cards
        // does not break the lookup.
        ActivityCardHolder workouts = (ActivityCardHolder) home.binding.recyclerView.findViewHolderForAdapterPosition(sport);
        assertEquals("5.00", workouts.firstItem.binding.tvDistance.getText().toString());
        assertEquals("00:30:00", workouts.firstItem.binding.tvTime.getText().toString());
    }

    /** The cycle card's bar reaches a week ahead, into the next fertile window (today + 7 here). */
    @Test
    public void cycleBarShowsTheNextFertileWindowAWeekAhead() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle(2);
        HealthHomeFragment home = healthPage(activity);
        await(() -> home.homeAdapter.menstrualData != null && home.homeAdapter.menstrualData.getCycle() == 28);
        int card = home.homeAdapter.items.indexOf(app.home.HomeItemType.FEMALEHEALTH);
        MenstrualCardHolder cycle = (MenstrualCardHolder) home.binding.recyclerView.findViewHolderForAdapterPosition(card);
        // Child 14, the bar's last cell, is today + 7, which is cycle day 10. That is the first
        // fertile day (start + 9), so its background takes color_fertile.
        GradientDrawable lastDay = (GradientDrawable) cycle.binding.femaleHealthLayout.getChildAt(14).getBackground();
        assertEquals(activity.getColor(com.rd.kingstar.fit.R.color.color_fertile), lastDay.getColor().getDefaultColor());
    }

    /** The page is shared as one picture; refresh asks the watch, or says it is not connected. */
    @Test
    public void shareAndRefreshTheDashboard() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle(2);
        HealthHomeFragment home = healthPage(activity);
        await(() -> home.homeAdapter.stepData != null);

        // The share button in the step card's title row.
        home.binding.layoutStep.homeTitleItem.findViewById(com.rd.kingstar.fit.R.id.iv_share).performClick();
        idle(1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap shared = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(picture));
        // The shared picture is taller than the step card alone, so it covers more of the page
        // than the card that was tapped.
        assertTrue(shared.getHeight() > home.binding.layoutStep.getRoot().getHeight());
        File out = new File("target/screenshots/shared_picture.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shared.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }

        home.binding.layoutStep.homeTitleItem.findViewById(com.rd.kingstar.fit.R.id.iv_refresh).performClick();
        // While the watch is connected, a refresh shows no toast.
        assertNull(ShadowToast.getLatestToast());
        // Taking the watch out of range and dropping the link keeps it from reconnecting; idle(5)
        // lets the app see the disconnect before the second refresh.
        watch.setInRange(false);
        watch.dropLink();
        idle(5);
        home.binding.layoutStep.homeTitleItem.findViewById(com.rd.kingstar.fit.R.id.iv_refresh).performClick();
        assertTrue(toastText().contains(activity.getString(com.rd.kingstar.fit.R.string.not_connected)));
    }

    /** The app's toasts carry their own view: the texts in it. */
    private static String toastText() {
        StringBuilder text = new StringBuilder();
        collect(ShadowToast.getLatestToast().getView(), text);
        return text.toString();
    }

    /**
     * Depth-first: appends every TextView's text in child order, and other leaf views add nothing.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
