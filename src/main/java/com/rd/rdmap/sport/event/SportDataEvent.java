/*
 * Serializable holder for one snapshot of workout figures, filled and read only through its
 * getters and setters. Nothing is checked or converted on the way in. The four pace strings start
 * empty rather than null, and every number starts at zero, so a freshly built object reads as a
 * workout with no progress.
 */
package com.rd.rdmap.sport.event;

import java.io.Serializable;

/**
 * The figures of a workout so far: distance in metres, calories in kcal, paces as "m'ss''" per
 * km (current, fastest, average, slowest), steps and cadence in steps per minute.
 */
public class SportDataEvent implements Serializable {
    /**
     * Stored as a float while calorie is a double; neither setter rounds or converts the value it
     * is given.
     */
    private float mile;
    private double calorie;
    /**
     * Each pace string starts empty, so a getter returns null only after a setter has been handed
     * null.
     */
    private String currentSpeed = "";
    private String maxCurrentSpeed = "";
    private String aveCurrentSpeed = "";
    private String minCurrentSpeed = "";
    /**
     * Step total as a plain int, kept as given with no range check.
     */
    private int step;
    /**
     * The average, maximum and minimum cadence are set independently, so nothing here keeps min <=
     * ave <= max.
     */
    private int aveBp;
    private int maxBp;
    private int minBp;

    public float getMile() {
        return mile;
    }

    public void setMile(float mile) {
        this.mile = mile;
    }

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public String getCurrentSpeed() {
        return currentSpeed;
    }

    public void setCurrentSpeed(String currentSpeed) {
        this.currentSpeed = currentSpeed;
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

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getAveBp() {
        return aveBp;
    }

    public void setAveBp(int aveBp) {
        this.aveBp = aveBp;
    }

    public int getMaxBp() {
        return maxBp;
    }

    public void setMaxBp(int maxBp) {
        this.maxBp = maxBp;
    }

    public int getMinBp() {
        return minBp;
    }

    public void setMinBp(int minBp) {
        this.minBp = minBp;
    }
}
