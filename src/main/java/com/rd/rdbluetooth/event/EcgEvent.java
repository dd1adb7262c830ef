/*
 * Event bean for ECG measurement; state is fixed at construction, while the heart rate, the sample
 * chunk and the speed, dimension, rate and gain parameters are set afterwards through setters.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

import java.util.ArrayList;

/**
 * ECG measurement event: state 0 parameters, 1 started, 2 failed, 3 a chunk of samples.
 */
public class EcgEvent extends EventBean {
    /**
     * Final, so one event stands for one kind of message; a different state needs a new event.
     */
    private final int state;
    private int ecgHeartRate;
    /**
     * Starts empty, so readers of a non-sample event get an empty list, not null; setEcgList
     * stores the given list by reference.
     */
    private ArrayList<Integer> ecgList = new ArrayList<>();
    /**
     * Speed, dimension, rate and gain default to 0 until set; no units are defined here.
     */
    private int ecgSpeed;
    private int ecgDimension;
    private int ecgRate;
    private int ecgGain;

    public EcgEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int getEcgHeartRate() {
        return ecgHeartRate;
    }

    public void setEcgHeartRate(int ecgHeartRate) {
        this.ecgHeartRate = ecgHeartRate;
    }

    public ArrayList<Integer> getEcgList() {
        return ecgList;
    }

    public void setEcgList(ArrayList<Integer> ecgList) {
        this.ecgList = ecgList;
    }

    public int getEcgSpeed() {
        return ecgSpeed;
    }

    public void setEcgSpeed(int ecgSpeed) {
        this.ecgSpeed = ecgSpeed;
    }

    public int getEcgDimension() {
        return ecgDimension;
    }

    public void setEcgDimension(int ecgDimension) {
        this.ecgDimension = ecgDimension;
    }

    public int getEcgRate() {
        return ecgRate;
    }

    public void setEcgRate(int ecgRate) {
        this.ecgRate = ecgRate;
    }

    public int getEcgGain() {
        return ecgGain;
    }

    public void setEcgGain(int ecgGain) {
        this.ecgGain = ecgGain;
    }
}
