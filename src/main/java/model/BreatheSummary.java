package model;

import java.util.ArrayList;
import java.util.List;

import app.model.BreatheDayItem;

/**
 * Breathe statistics of a period: one item per bar, the total training time in seconds and the
 * number of days of the period.
 */
public class BreatheSummary {

    private List<BreatheDayItem> items = new ArrayList<>();
    private int totalTime;
    private int dayCount;

    public List<BreatheDayItem> getItems() {
        return items;
    }

    public void setItems(List<BreatheDayItem> items) {
        this.items = items;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }
}
