/*
 * Table bean for one latitude/longitude pair, also Serializable.
 */
package com.rd.rdlitepal.bean.table;

import java.io.Serializable;

/**
 * One route point of a phone workout, stored with its SportBean (pointsList).
 */
public class PointBean extends BaseDataSupport implements Serializable {

    private double latitude = 0;
    private double longitude = 0;

    /**
     * Leaves both coordinates at 0 until set.
     */
    public PointBean() {
    }

    /**
     * Takes latitude first, then longitude; swapping the arguments would store a wrong point
     * without any error.
     */
    public PointBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
