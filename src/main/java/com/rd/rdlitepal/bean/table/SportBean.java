/*
 * Holds one recorded sport session for a device address: its timestamp, duration, mode, distance,
 * calories, steps, pace text, heart-rate and blood-pressure extremes and averages, and the list of
 * PointBean track points. Every field starts at a non-null default, so a fresh bean can be read
 * before any setter runs. getPointsList and getLatLngList both read the same pointsList: the first
 * hands back the live list, and the second builds a separate LatLng copy for map use.
 */
package com.rd.rdlitepal.bean.table;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so serializing a bean also serializes pointsList; its elements must then be
 * serializable too, or writing the object fails.
 */
public class SportBean extends BaseDataSupport implements Serializable {

    /**
     * id and sportMode start at -1 rather than 0, while the other numbers start at 0 and the
     * strings at empty text, so getters return null only after a setter is given null.
     */
    private int id = -1;
    private String address = "";
    private long watchDate = 0;
    private int sportTime = 0;
    private int sportMode = -1;
    private float distance = 0;
    private float calorie = 0;
    private String dataText = "";
    private int devicesType = 0;
    private int step = 0;

    /**
     * The four speed strings default to the literal 0'00'' instead of empty text; they are stored
     * and returned as given, with no parsing or checking.
     */
    private String mCurrentSpeed = "0'00''";
    private String maxCurrentSpeed = "0'00''";
    private String aveCurrentSpeed = "0'00''";
    private String minCurrentSpeed = "0'00''";

    private int maxHeartRate = 0;
    private int aveHeartRate = 0;
    private int minHeartRate = 0;

    private int maxBp = 0;
    private int aveBp = 0;
    private int minBp = 0;

    private List<PointBean> pointsList = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public int getSportMode() {
        return sportMode;
    }

    public void setSportMode(int sportMode) {
        this.sportMode = sportMode;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCalorie() {
        return calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public String getDataText() {
        return dataText;
    }

    public void setDataText(String dataText) {
        this.dataText = dataText;
    }

    public int getDevicesType() {
        return devicesType;
    }

    public void setDevicesType(int devicesType) {
        this.devicesType = devicesType;
    }

    /**
     * Any non-zero devicesType counts, negative values included; only the default 0 returns false.
     */
    public boolean isDevices() {
        return devicesType != 0;
    }

    public List<PointBean> getPointsList() {
        // setPointsList may store null; this replaces it with a new empty list and keeps that
        // list, so callers can add to the result directly.
        if (pointsList == null) {
            pointsList = new ArrayList<>();
        }
        return pointsList;
    }

    public void setPointsList(List<PointBean> pointsList) {
        // Keeps the caller's list reference, so later changes to that list show up in this bean.
        this.pointsList = pointsList;
    }

    public String getmCurrentSpeed() {
        return mCurrentSpeed;
    }

    public void setmCurrentSpeed(String mCurrentSpeed) {
        this.mCurrentSpeed = mCurrentSpeed;
    }

    public String getMaxCurrentSpeed() {
        return maxCurrentSpeed;
    }

    public void setMaxCurrentSpeed(String maxCurrentSpeed) {
        this.maxCurrentSpeed = maxCurrentSpeed;
    }

    public String getAveCurrentSpeed() {
        return aveCurrentSpeed;
    }

    public void setAveCurrentSpeed(String aveCurrentSpeed) {
        this.aveCurrentSpeed = aveCurrentSpeed;
    }

    public String getMinCurrentSpeed() {
        return minCurrentSpeed;
    }

    public void setMinCurrentSpeed(String minCurrentSpeed) {
        this.minCurrentSpeed = minCurrentSpeed;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getAveHeartRate() {
        return aveHeartRate;
    }

    public void setAveHeartRate(int aveHeartRate) {
        this.aveHeartRate = aveHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public int getMaxBp() {
        return maxBp;
    }

    public void setMaxBp(int maxBp) {
        this.maxBp = maxBp;
    }

    public int getAveBp() {
        return aveBp;
    }

    public void setAveBp(int aveBp) {
        this.aveBp = aveBp;
    }

    public int getMinBp() {
        return minBp;
    }

    public void setMinBp(int minBp) {
        this.minBp = minBp;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public List<LatLng> getLatLngList() {
        List<LatLng> latLngList = new ArrayList<>();
        // Returns a new empty list rather than null here, and unlike getPointsList it leaves a
        // null field as it is.
        if (pointsList == null || pointsList.isEmpty()) {
            return latLngList;
        }
        for (PointBean pointBean : pointsList) {
            // Each call builds a fresh list in pointsList order, so edits to the result never
            // reach the stored points.
            latLngList.add(new LatLng(pointBean.getLatitude(), pointBean.getLongitude()));
        }
        return latLngList;
    }
}
