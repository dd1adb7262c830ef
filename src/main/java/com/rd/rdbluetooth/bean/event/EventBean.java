package com.rd.rdbluetooth.bean.event;

/**
 * Base of the events posted on the EventBus, so one subscriber method can take them all.
 */
public class EventBean implements Cloneable {

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
