package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's Marker: a marker added to the map.
 */
public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
