/*
 * Feeds SportEngine a run of GPS fixes, one per simulated second, and checks the figures it posts
 * as SportEvents on EventBus. The test plays the screen's part: it answers the engine's state-1
 * event with a start status, and later posts suspend, start and stop itself. Events are kept in
 * order, and each check reads the newest event of one state.
 */
package com.rd.rdmap.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.rd.rdmap.sport.event.SportEvent;
import com.rd.rdmap.sport.event.SportStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.sport2.SportType;
import app.sport2.WorkoutState;

/** The tracking rules: locations to distance, pace, calories, steps; pauses; the end event. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SportEngineTest {
    private final List<SportEvent> events = new ArrayList<>();
    private LocationManager locationManager;
    private SportEngine engine;
    private double latitude = 39.9;
    /**
     * Fix time in milliseconds, raised by 1000 with each move.
     */
    private long time = 1_000_000L;

    @Subscribe
    public void onEvent(SportEvent event) {
        events.add(event);
        if (event.getState() == 1) status(WorkoutState.start);
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The location permission is granted before the engine starts, because the engine
        // registers for location updates, which the final check expects to be gone again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        EventBus.getDefault().register(this);
        // 60 and 170 reappear in the assertions: 60 scales the calories, and 1.7, that is 170 /
        // 100, sets the stride in the step count.
        engine = new SportEngine(app, SportType.Run, 60, 170);
        engine.start();
        // Runs what start posted to the main looper, so the engine is tracking before the first
        // move.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        engine.release();
        EventBus.getDefault().unregister(this);
    }

    private void status(WorkoutState state) {
        SportStatusEvent event = new SportStatusEvent();
        event.setSportStatusEnum(state);
        EventBus.getDefault().post(event);
    }

    /** One second of running north at the given speed: a fix, then the clock tick. */
    private void move(double metresPerSecond) {
        // A degree of latitude is taken as 111 050 m, so the fix moves about metresPerSecond
        // metres north while the longitude stays fixed.
        latitude += metresPerSecond / 111_050.0;
        time += 1000;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(116.4);
        // An accuracy of 5 m, which the run test expects to show as GPS signal 3.
        fix.setAccuracy(5);
        fix.setTime(time);
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
        // One second of looper time lets the engine's clock tick and handle the fix.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private SportEvent last(int state) {
        // Newest event of the given state; a missing one fails the test at once.
        for (int i = events.size() - 1; i >= 0; i--) if (events.get(i).getState() == state) return events.get(i);
        throw new AssertionError("no event " + state);
    }

    @Test
    public void runTurnsFixesIntoFiguresAndPausesStopCounting() {
        for (int i = 0; i < 41; i++) move(2.5);
        SportEvent data = last(2);
        // 40 segments of 2.5 m; 2.5 m/s is 400 s/km.
        assertEquals(100f, data.getSportEventData().getMile(), 1f);
        assertEquals("6'40''", data.getSportEventData().getCurrentSpeed());
        // Calories are 60 × 0.1 km × 1.036 ≈ 6.216. Steps are 100 m / (1.7 × 0.65 m) ≈ 90.5, so 90
        // or 91 pass.
        assertEquals(60 * 0.1 * 1.036, data.getSportEventData().getCalorie(), 0.02);
        assertEquals(Math.round(100 / (1.7f * 0.65f)), data.getSportEventData().getStep(), 1);
        // Every fix is kept as a route point, and each of the 41 moves adds one second of sport
        // time.
        assertEquals(41, last(6).getPointsList().size());
        assertEquals(3, last(5).getGpsSignal());
        assertEquals(41, last(4).getSportTime());

        // Standing still: the static time grows; paused, neither time nor distance counts.
        for (int i = 0; i < 3; i++) move(0);
        assertEquals(4, last(4).getPhoneStaticTime());
        status(WorkoutState.suspend);
        for (int i = 0; i < 5; i++) move(3);
        // While paused the static time drops to 0 and the sport time stays at 41 + 3 = 44, though
        // five fixes came in.
        assertEquals(0, last(4).getPhoneStaticTime());
        assertEquals(44, last(4).getSportTime());
        status(WorkoutState.start);
        move(2);
        move(2);

        status(WorkoutState.stop);
        SportEvent end = last(3);
        // The 15 m covered while paused are not counted. The expected 102 m, within 1 m, leaves
        // room for only one 2 m segment after the resume.
        assertEquals(102f, end.getSportEventData().getMile(), 1f);
        // 46 is the 44 before the pause plus the two seconds after the resume.
        assertEquals(46, end.getSportTime());
        // No fixes after the end: the engine has let go of the location updates.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }
}
