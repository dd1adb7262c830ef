package com.realsil.sdk.dfu.model;

/**
 * Stand-in (Realtek DFU SDK): how one OTA runs. The stand-in reads the file path, the address and
 * the file indicator (images to send, -1 all).
 */
public class DfuConfig {
    private int protocolType;
    private int otaWorkMode;
    private int channelType;
    private String filePath = "";
    private boolean automaticActiveEnabled;
    private boolean breakpointResumeEnabled;
    private boolean versionCheckEnabled;
    private boolean batteryCheckEnabled;
    private String address = "";
    private int fileIndicator = -1;

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public void setOtaWorkMode(int otaWorkMode) {
        this.otaWorkMode = otaWorkMode;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setAutomaticActiveEnabled(boolean enabled) {
        this.automaticActiveEnabled = enabled;
    }

    public void setBreakpointResumeEnabled(boolean enabled) {
        this.breakpointResumeEnabled = enabled;
    }

    public void setVersionCheckEnabled(boolean enabled) {
        this.versionCheckEnabled = enabled;
    }

    public void setBatteryCheckEnabled(boolean enabled) {
        this.batteryCheckEnabled = enabled;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getFileIndicator() {
        return fileIndicator;
    }

    public void setFileIndicator(int fileIndicator) {
        this.fileIndicator = fileIndicator;
    }
}
