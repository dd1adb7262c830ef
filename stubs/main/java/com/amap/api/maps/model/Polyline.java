package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's Polyline: a line added to the map.
 */
public final class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }
}
