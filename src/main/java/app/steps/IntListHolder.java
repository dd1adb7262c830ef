package app.steps;

import java.util.ArrayList;

public class IntListHolder {
    public ArrayList<Integer> ints = new ArrayList<>();

    /**
     * Returns the list of ints.
     *
     * @return The list of ints.
     */
    public ArrayList<Integer> getInts() {
        return ints;
    }

    /**
     * Sets the list of ints.
     *
     * @param value The list of ints.
     */
    public void setInts(ArrayList<Integer> value) {
        this.ints = value;
    }
}
