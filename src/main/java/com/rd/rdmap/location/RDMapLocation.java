package com.rd.rdmap.location;

import com.amap.api.location.AMapLocation;

/**
 * A location fix as the app keeps it (cached as JSON): when, where, and the place names for the
 * weather and statistics requests. A date of 0 marks an empty one.
 */
public class RDMapLocation {
    private long date;
    private double latitude;
    private double longitude;
    private boolean inCN;
    private String adCode = "";
    private String countryName = "";
    private String cityName = "";
    private String cityCode = "";

    public RDMapLocation() {
    }

    public RDMapLocation(AMapLocation location) {
        date = System.currentTimeMillis();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        adCode = location.getAdCode();
        countryName = location.getCountry();
        cityName = location.getCity();
        cityCode = location.getCityCode();
    }

    public long getDate() {
        return date;
    }

    public boolean isNotData() {
        return date == 0;
    }

    public void setInCN(boolean inCN) {
        this.inCN = inCN;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }
}
