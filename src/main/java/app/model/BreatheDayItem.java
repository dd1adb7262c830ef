package app.model;

/**
 * One bar or curve point of the statistics charts: its label and value. The step statistics
 * fill the same two fields as date and steps.
 */
public class BreatheDayItem {

    private String label = "";
    private int value = 0;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getDate() {
        return label;
    }

    public void setDate(String date) {
        this.label = date;
    }

    public int getSteps() {
        return value;
    }

    public void setSteps(int steps) {
        this.value = steps;
    }
}
