package com.realsil.sdk.dfu.model;

/**
 * Stand-in (Realtek DFU SDK): one image the watch has, with its version and indicator bit.
 */
public class ImageVersionInfo {
    private final int imageId;
    private final int version;
    private final int bitNumber;

    public ImageVersionInfo(int imageId, int version, int bitNumber) {
        this.imageId = imageId;
        this.version = version;
        this.bitNumber = bitNumber;
    }

    public int getImageId() {
        return imageId;
    }

    public int getVersion() {
        return version;
    }

    public int getBitNumber() {
        return bitNumber;
    }
}
