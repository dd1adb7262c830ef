/*
 * One OxygenChart point: a formatted day label and its integer reading.
 */
package app.chart;

public class OxygenPoint {

    public String label;

    public int value;

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

}
