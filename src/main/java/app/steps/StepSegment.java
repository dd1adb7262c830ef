/*
 * Plain mutable record for one step interval, holding a step count, a duration and a timestamp.
 * Each is a public field with a matching getter and setter.
 */
package app.steps;

public class StepSegment {
    public int stepCount;
    public int duration;
    public long timestamp;
    public int getStepCount() {
        return this.stepCount;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setStepCount(int value) {
        this.stepCount = value;
    }

    public void setTimestamp(long value) {
        this.timestamp = value;
    }

    public void setDuration(int value) {
        this.duration = value;
    }
}
