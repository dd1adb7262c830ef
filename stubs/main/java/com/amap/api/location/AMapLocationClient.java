package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the AMap location SDK's AMapLocationClient (the vendor's client needs device
 * native libraries and its servers). It hands on to android.location.LocationManager: GPS unless
 * the battery-saving mode asks for the network provider, fixes wrapped as AMapLocation with the
 * Geocoder's place names when an address is wanted.
 */
public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener locationListener = this::onLocation;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) return;
        // Without the permission the vendor's client reports no fix; so does this one.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        boolean network = option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Battery_Saving && !option.isGpsFirst();
        String provider = network ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        getManager().requestLocationUpdates(provider, option.getInterval(), 0, locationListener, Looper.getMainLooper());
        started = true;
    }

    public void stopLocation() {
        if (!started) return;
        getManager().removeUpdates(locationListener);
        started = false;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private LocationManager getManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void onLocation(Location location) {
        if (option.isOnceLocation()) stopLocation();
        AMapLocation aMapLocation = new AMapLocation(location);
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) aMapLocation.setAddress(addresses.get(0));
            } catch (IOException e) {
                // No address: the fix is delivered without place names, as the vendor's does.
            }
        }
        if (listener != null) listener.onLocationChanged(aMapLocation);
    }
}
