/*
 * Plain settings holder: the switches, countdown, map layer and model have their own getters and
 * setters, while the three target values share getTarget and setTarget, selected by TargetType.
 * model holds the chosen TargetType; all three target values stay stored whichever is chosen, so
 * switching the model back finds the earlier target.
 */
package com.rd.rdmap.sport.beans;

import app.sport2.MapType;
import app.sport2.TargetType;

/**
 * Workout settings kept between workouts: reminders, countdown, map layer and the target of each
 * kind (distance in km or mi as shown, time in minutes, calories in kcal).
 */
public class SportSettingBean {
    private boolean vibrator = true;
    private boolean screenBright = false;
    private boolean autoPause = false;
    /**
     * Default countdown of 3; the setter applies no range check.
     */
    private int zeroCount = 3;
    private MapType mapSetting = MapType.GeneralMap;
    private TargetType model = TargetType.FreeRunning;
    /**
     * Defaults of 5 for distance, 30 minutes and 300 kcal; the distance is kept in the unit shown
     * when it was set and is never converted here.
     */
    private float distanceTarget = 5f;
    private float timeTarget = 30f;
    private float calorieTarget = 300f;

    public boolean isVibrator() {
        return vibrator;
    }

    public void setVibrator(boolean vibrator) {
        this.vibrator = vibrator;
    }

    public boolean isScreenBright() {
        return screenBright;
    }

    public void setScreenBright(boolean screenBright) {
        this.screenBright = screenBright;
    }

    public boolean isAutoPause() {
        return autoPause;
    }

    public void setAutoPause(boolean autoPause) {
        this.autoPause = autoPause;
    }

    public int getZeroCount() {
        return zeroCount;
    }

    public void setZeroCount(int zeroCount) {
        this.zeroCount = zeroCount;
    }

    public MapType getMapSetting() {
        return mapSetting;
    }

    public void setMapSetting(MapType mapSetting) {
        this.mapSetting = mapSetting;
    }

    public TargetType getModel() {
        return model;
    }

    public void setModel(TargetType model) {
        this.model = model;
    }

    /** Free running has no target: 0. */
    public float getTarget(TargetType type) {
        // A null type throws NullPointerException from this switch. For example,
        // getTarget(TimeTarget) on fresh settings returns 30.
        switch (type) {
            case DistanceTarget:
                return distanceTarget;
            case TimeTarget:
                return timeTarget;
            case CalorieTarget:
                return calorieTarget;
            default:
                return 0;
        }
    }

    /**
     * Any other type, FreeRunning included, is ignored; values are stored as given, so 0 or
     * negative targets pass through unchecked.
     */
    public void setTarget(TargetType type, float value) {
        switch (type) {
            case DistanceTarget:
                distanceTarget = value;
                break;
            case TimeTarget:
                timeTarget = value;
                break;
            case CalorieTarget:
                calorieTarget = value;
                break;
            default:
                break;
        }
    }
}
