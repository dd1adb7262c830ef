/*
 * Pairs a text label with a float amount, each read through a getter.
 */
package app.chart;

public class ValuePoint {

    public String label;
    public float amount;

    public float getAmount() {
        return amount;
    }

    public String getLabel() {
        return label;
    }

}
