package com.rd.rdmap.sport;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.rd.rdmap.sport.event.SportDataEvent;
import com.rd.rdmap.sport.event.SportEvent;
import com.rd.rdmap.sport.event.SportStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Locale;

import app.sport2.SportType;

/**
 * The phone workout tracker behind SettingManager. It takes continuous location fixes, turns them
 * into distance, pace, calories, steps and cadence, counts the workout seconds, and posts each
 * change as a SportEvent; it follows the SportStatusEvent that the workout screen posts.
 * Everything runs on the main thread.
 */
public class SportEngine {
    /** Current pace and cadence are taken over the fixes of the last ten seconds. */
    private static final long WINDOW_MS = 10_000;
    /** Below this speed (m/s) between two fixes the phone counts as standing still. */
    private static final float MOVING_SPEED = 0.5f;
    /** Seconds without a fix after which the GPS signal counts as lost. */
    private static final int SIGNAL_TIMEOUT = 10;
    private static final int MAX_PACE = 99 * 60 + 59;

    private final Context context;
    private final SportType type;
    private final int weight;
    private final int height;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private AMapLocationClient client;

    private boolean running;
    private boolean ended;
    private int sportTime;
    private int staticTime;
    private int gpsSignal;
    private int secondsSinceFix;
    /** Last fix seen, for telling movement; last fix counted, null after a pause. */
    private Location lastSeen;
    private Location lastCounted;
    private float distance;
    private final ArrayList<LatLng> points = new ArrayList<>();
    /** Time (ms) and distance (m) of the recent counted fixes. */
    private final ArrayDeque<double[]> window = new ArrayDeque<>();
    private int currentPace;
    private int fastestPace;
    private int slowestPace;
    private int currentBp;
    private int maxBp;
    private int minBp;

    /**
     * @param weight kg
     * @param height cm
     */
    public SportEngine(Context context, SportType type, int weight, int height) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.type = type;
        this.weight = weight;
        this.height = height;
    }

    /** Starts locating and the clock; state 1 follows on the next turn of the main loop. */
    public void start() {
        EventBus.getDefault().register(this);
        client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(true);
        option.setNeedAddress(false);
        option.setInterval(1000);
        client.setLocationListener(this::onLocation);
        client.setLocationOption(option);
        client.startLocation();
        handler.postDelayed(tick, 1000);
        handler.post(() -> post(1));
    }

    public void release() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatus(SportStatusEvent event) {
        if (ended || event.getSportStatusEnum() == null) return;
        switch (event.getSportStatusEnum()) {
            case start:
                running = true;
                break;
            case suspend:
                running = false;
                // Ground covered during the pause is not counted, and the pace starts afresh.
                lastCounted = null;
                window.clear();
                currentPace = 0;
                currentBp = 0;
                break;
            case stop:
                running = false;
                ended = true;
                post(3);
                release();
                break;
            default:
                // Locking the screen leaves the workout as it was.
                break;
        }
    }

    private void onTick() {
        handler.postDelayed(tick, 1000);
        staticTime++;
        if (++secondsSinceFix >= SIGNAL_TIMEOUT && gpsSignal != 0) {
            gpsSignal = 0;
            post(5);
        }
        if (running) {
            sportTime++;
            post(4);
        }
    }

    private void onLocation(AMapLocation location) {
        if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) return;
        secondsSinceFix = 0;
        int signal = signalOf(location);
        if (signal != gpsSignal) {
            gpsSignal = signal;
            post(5);
        }
        boolean moved = lastSeen != null && speedBetween(lastSeen, location) >= MOVING_SPEED;
        lastSeen = location;
        if (moved) staticTime = 0;
        if (!running) {
            // A paused workout still reports movement, so an automatic pause can end.
            if (moved) post(4);
            return;
        }
        if (lastCounted != null) distance += lastCounted.distanceTo(location);
        lastCounted = location;
        points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        window.addLast(new double[]{location.getTime(), distance});
        while (location.getTime() - window.peekFirst()[0] > WINDOW_MS) window.removeFirst();
        updatePaceAndCadence();
        post(6);
        post(2);
    }

    private void updatePaceAndCadence() {
        double[] first = window.peekFirst();
        double[] last = window.peekLast();
        double seconds = (last[0] - first[0]) / 1000;
        double speed = seconds > 0 ? (last[1] - first[1]) / seconds : 0;
        currentPace = paceOf(speed);
        if (currentPace > 0) {
            fastestPace = fastestPace == 0 ? currentPace : Math.min(fastestPace, currentPace);
            slowestPace = Math.max(slowestPace, currentPace);
        }
        float stride = strideLength();
        currentBp = stride > 0 ? (int) Math.round(speed / stride * 60) : 0;
        if (currentBp > 0) {
            maxBp = Math.max(maxBp, currentBp);
            minBp = minBp == 0 ? currentBp : Math.min(minBp, currentBp);
        }
    }

    private void post(int state) {
        EventBus.getDefault().post(new SportEvent(state, figures(), sportTime, staticTime, gpsSignal, new ArrayList<>(points)));
    }

    /** The figures of the workout as they stand. */
    private SportDataEvent figures() {
        SportDataEvent data = new SportDataEvent();
        data.setMile(distance);
        data.setCalorie(weight * distance / 1000.0 * calorieFactor());
        data.setCurrentSpeed(formatPace(currentPace));
        data.setMaxCurrentSpeed(formatPace(fastestPace));
        data.setMinCurrentSpeed(formatPace(slowestPace));
        data.setAveCurrentSpeed(formatPace(distance >= 1 ? (int) Math.min(MAX_PACE, Math.round(sportTime * 1000.0 / distance)) : 0));
        float stride = strideLength();
        int steps = stride > 0 ? Math.round(distance / stride) : 0;
        data.setStep(steps);
        data.setAveBp(sportTime > 0 ? steps * 60 / sportTime : 0);
        data.setMaxBp(maxBp);
        data.setMinBp(minBp);
        return data;
    }

    /** kcal per kg of body weight per km. */
    private double calorieFactor() {
        switch (type) {
            case Go:
                return 0.8214;
            case Cycling:
                return 0.6142;
            default:
                return 1.036;
        }
    }

    /** Metres per step from the body height; cycling has no steps. */
    private float strideLength() {
        switch (type) {
            case Cycling:
                return 0;
            case Go:
            case Mountaineering:
                return height / 100f * 0.415f;
            default:
                return height / 100f * 0.65f;
        }
    }

    private static int paceOf(double speed) {
        if (speed <= 0) return 0;
        return (int) Math.min(MAX_PACE, Math.round(1000 / speed));
    }

    /** Seconds per km as m'ss''; 0 (no pace) as 0'00''. */
    private static String formatPace(int seconds) {
        return String.format(Locale.ENGLISH, "%d'%02d''", seconds / 60, seconds % 60);
    }

    private static float speedBetween(Location from, Location to) {
        double seconds = Math.max(1, (to.getTime() - from.getTime()) / 1000.0);
        return (float) (from.distanceTo(to) / seconds);
    }

    private static int signalOf(Location location) {
        if (!location.hasAccuracy() || location.getAccuracy() > 30) return 1;
        return location.getAccuracy() > 10 ? 2 : 3;
    }
}
