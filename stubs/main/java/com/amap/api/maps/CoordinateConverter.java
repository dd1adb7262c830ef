package com.amap.api.maps;

/**
 * Stand-in for the AMap map SDK's CoordinateConverter: the vendor has map data for China only,
 * so a point counts as covered when it lies inside China's bounding box.
 */
public final class CoordinateConverter {
    private CoordinateConverter() {
    }

    public static boolean isAMapDataAvailable(double latitude, double longitude) {
        return latitude >= 3.86 && latitude <= 53.55 && longitude >= 73.66 && longitude <= 135.05;
    }
}
