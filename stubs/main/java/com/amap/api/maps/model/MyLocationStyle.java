package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's MyLocationStyle: how and how often the map shows the phone's
 * own position.
 */
public final class MyLocationStyle {
    /** Locate once and centre the map there. */
    public static final int LOCATION_TYPE_LOCATE = 1;
    // 4 (keep locating, keep the map centred) is the vendor's default; 5 and up keep locating
    // without moving the map.
    private int myLocationType = 4;
    private long interval = 2000;
    private BitmapDescriptor icon;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** The accuracy circle is not drawn: its colours are taken and dropped. */
    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public long getInterval() {
        return interval;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return icon;
    }
}
