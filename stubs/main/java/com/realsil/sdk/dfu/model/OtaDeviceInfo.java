package com.realsil.sdk.dfu.model;

import java.util.List;

/**
 * Stand-in (Realtek DFU SDK): what the watch reports when the DFU link is up.
 */
public class OtaDeviceInfo {
    private final int protocolType;
    private final List<ImageVersionInfo> images;

    public OtaDeviceInfo(int protocolType, List<ImageVersionInfo> images) {
        this.protocolType = protocolType;
        this.images = images;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public List<ImageVersionInfo> getExistImageVersionInfos() {
        return images;
    }
}
