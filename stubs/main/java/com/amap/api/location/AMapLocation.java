package com.amap.api.location;

import android.location.Address;
import android.location.Location;

/**
 * Stand-in for the AMap location SDK's AMapLocation: an Android location plus the place names
 * that Android's Geocoder gives for it (the vendor's reverse geocoding needs its servers).
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;

    private String country = "";
    private String city = "";
    private String adCode = "";
    private String cityCode = "";

    public AMapLocation(Location location) {
        super(location);
    }

    void setAddress(Address address) {
        country = address.getCountryName();
        city = address.getLocality();
        // Android knows no Chinese district or city codes; the postal code is the nearest it has.
        adCode = address.getPostalCode();
        cityCode = address.getPostalCode();
    }

    /** Only LocationManager's fixes are handed on, so every one is a success. */
    public int getErrorCode() {
        return LOCATION_SUCCESS;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }
}
