package com.rd.rdnordic.bean.other;

/**
 * Reminder mode of the watch (vibrate, ring...).
 */
public class NordicRemindModelBean {
    private int model;

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }
}
