/*
 * One BloodPressureChart point: a formatted day string with the high and low values plotted for
 * it.
 */
package app.chart;

public class PressurePoint {

    public int low;

    public int high;

    public String date;

    public int getHigh() {
        return high;
    }

    public int getLow() {
        return low;
    }

    public String getDate() {
        return date;
    }
}
