package model;

import java.util.ArrayList;
import java.util.List;

import app.model.BreatheDayItem;

/**
 * Sleep statistics of a period: one item per curve point (minutes asleep), the deep and light
 * sleep minutes of the whole period and its number of days.
 */
public class SleepSummary {

    private List<BreatheDayItem> items = new ArrayList<>();
    private float deepSleep;
    private float lightSleep;
    private int dayCount;

    public List<BreatheDayItem> getItems() {
        return items;
    }

    public void setItems(List<BreatheDayItem> items) {
        this.items = items;
    }

    public float getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(float deepSleep) {
        this.deepSleep = deepSleep;
    }

    public float getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(float lightSleep) {
        this.lightSleep = lightSleep;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }
}
