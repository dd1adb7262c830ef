package com.realsil.sdk.dfu.model;

/**
 * Stand-in (Realtek DFU SDK): an OTA work mode.
 */
public class OtaModeInfo {
    private final int workmode;

    public OtaModeInfo(int workmode) {
        this.workmode = workmode;
    }

    public int getWorkmode() {
        return workmode;
    }
}
