/*
 * Describes a span of step activity: start and end times, walking and running step counts, a last
 * step value and a list of StepSegment entries. The constructor starts every number at zero and
 * the segment list empty. All fields are public, so callers can change them directly as well as
 * through the setters.
 */
package app.steps;

import java.util.ArrayList;
import java.util.List;

public class StepSummary {
    public long startTime;
    public long endTime;
    public int walkSteps;
    public int runSteps;
    public int lastStep;
    public List<StepSegment> segments;

    public StepSummary() {
        segments = new ArrayList<>();
        startTime = 0;
        endTime = 0;
        walkSteps = 0;
        runSteps = 0;
        lastStep = 0;
    }

    public int getLastStep() {
        return lastStep;
    }

    public List<StepSegment> getSegments() {
        return segments;
    }

    /**
     * The total is computed on each call rather than stored: walk 1200 and run 300 give 1500.
     * Changing either count updates it at once.
     */
    public int getTotalSteps() {
        return runSteps + walkSteps;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setLastStep(int value) {
        this.lastStep = value;
    }

    public void setWalkSteps(int value) {
        this.walkSteps = value;
    }

    public void setEndTime(long value) {
        this.endTime = value;
    }

    public void setRunSteps(int value) {
        this.runSteps = value;
    }

    public void setStartTime(long value) {
        this.startTime = value;
    }
}
