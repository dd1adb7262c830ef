/*
 * Holds three integer values and a date string as public fields, with one getter for each of the
 * four.
 */
package app.chart;

public class MultiValuePoint {

    public int first;

    public int second;

    public int third;

    public String date;

    public int getThird() {
        return third;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    public String getDate() {
        return date;
    }
}
