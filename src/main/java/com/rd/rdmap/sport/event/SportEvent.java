package com.rd.rdmap.sport.event;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;
import java.util.List;

/**
 * Posted on EventBus by the tracking engine. The state says what happened (1 started, 2 new
 * figures, 3 ended, 4 timer tick, 5 GPS signal, 6 new route point); every event carries the whole
 * workout as it stands, so the last one received is enough to draw a screen from.
 */
public class SportEvent implements Serializable {
    private final int state;
    private final SportDataEvent sportEventData;
    private final int sportTime;
    private final int phoneStaticTime;
    private final int gpsSignal;
    private final List<LatLng> pointsList;

    public SportEvent(int state, SportDataEvent sportEventData, int sportTime, int phoneStaticTime, int gpsSignal, List<LatLng> pointsList) {
        this.state = state;
        this.sportEventData = sportEventData;
        this.sportTime = sportTime;
        this.phoneStaticTime = phoneStaticTime;
        this.gpsSignal = gpsSignal;
        this.pointsList = pointsList;
    }

    public int getState() {
        return state;
    }

    public SportDataEvent getSportEventData() {
        return sportEventData;
    }

    /** Seconds of workout, pauses left out. */
    public int getSportTime() {
        return sportTime;
    }

    /** Seconds since the phone last moved. */
    public int getPhoneStaticTime() {
        return phoneStaticTime;
    }

    /** 0 no fix, 1 weak, 2 fair, 3 strong. */
    public int getGpsSignal() {
        return gpsSignal;
    }

    public List<LatLng> getPointsList() {
        return pointsList;
    }
}
