package com.amap.api.maps;

/**
 * Stand-in for the AMap map SDK's UiSettings. The canvas map draws no zoom or locate buttons, so
 * the switches are only kept.
 */
public final class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean myLocationButtonEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

}
