/*
 * Holds no state; consumeInts receives an integer list and leaves it unchanged.
 */
package app.steps;

import java.util.ArrayList;

public class IntListConsumer {

    public IntListConsumer() {
        new ArrayList<>();
    }

    public void consumeInts(ArrayList<Integer> ints) {
    }
}
