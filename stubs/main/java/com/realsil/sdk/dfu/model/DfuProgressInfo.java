package com.realsil.sdk.dfu.model;

/**
 * Stand-in (Realtek DFU SDK): progress of a transfer over all its files and within the current one.
 */
public class DfuProgressInfo {
    private final int totalProgress;
    private final int progress;
    private final int currentFileIndex;
    private final int maxFileCount;

    public DfuProgressInfo(int totalProgress, int progress, int currentFileIndex, int maxFileCount) {
        this.totalProgress = totalProgress;
        this.progress = progress;
        this.currentFileIndex = currentFileIndex;
        this.maxFileCount = maxFileCount;
    }

    public int getTotalProgress() {
        return totalProgress;
    }

    public int getProgress() {
        return progress;
    }

    public int getCurrentFileIndex() {
        return currentFileIndex;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }
}
