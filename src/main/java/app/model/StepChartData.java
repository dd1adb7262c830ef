/*
 * Plain holder for one step statistics period: a presenter fills it through the setters and the
 * chart reads it back, and no value is checked.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Bars of a step statistics period with its day count (offset), total steps and distance.
 */
public class StepChartData {

    /**
     * Starts as an empty list, so getBars returns non-null until setBars is given null.
     */
    private List<BreatheDayItem> bars = new ArrayList<>();
    private int offset;
    private int totalSteps;
    private float distance;

    public List<BreatheDayItem> getBars() {
        return bars;
    }

    public void setBars(List<BreatheDayItem> bars) {
        this.bars = bars;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
