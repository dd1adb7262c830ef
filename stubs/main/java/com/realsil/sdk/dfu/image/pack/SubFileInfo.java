package com.realsil.sdk.dfu.image.pack;

import android.content.Context;

import com.realsil.sdk.dfu.image.stream.BaseBinInputStream;

/**
 * Stand-in (Realtek DFU SDK): one image entry of a firmware file.
 */
public class SubFileInfo {
    public int imageId;
    public int icType;
    public int version;
    public int bitNumber;
    public final byte[] image;
    private final int otaVersion;

    public SubFileInfo(int imageId, int icType, int bitNumber, int version, byte[] image, int otaVersion) {
        this.imageId = imageId;
        this.icType = icType;
        this.bitNumber = bitNumber;
        this.version = version;
        this.image = image;
        this.otaVersion = otaVersion;
    }

    public int wrapperBitNumber() {
        return bitNumber;
    }

    /**
     * null when the image is for another IC.
     */
    public BaseBinInputStream getBinInputStream(Context context, int ic) {
        return ic == icType ? new BaseBinInputStream(image, otaVersion) : null;
    }
}
