/*
 * Immutable event for history-sync progress: the three values are fixed at construction and only
 * have getters.
 */
package com.rd.rdbluetooth.bean.event;

/**
 * History sync progress: state 0 running (progress in percent), 1 finished.
 */
public class SyncDataEvent extends EventBean {
    private final int state;
    /**
     * Passed through as given; this class defines no values for it.
     */
    private final int syncDataType;
    private final int progress;

    public SyncDataEvent(int state, int syncDataType, int progress) {
        this.state = state;
        this.syncDataType = syncDataType;
        this.progress = progress;
    }

    public int getState() {
        return state;
    }

    public int getSyncDataType() {
        return syncDataType;
    }

    public int getProgress() {
        return progress;
    }
}
