package com.realsil.sdk.dfu.image.stream;

import java.io.ByteArrayInputStream;

/**
 * Stand-in (Realtek DFU SDK): the bytes of one image of a firmware file.
 */
public class BaseBinInputStream extends ByteArrayInputStream {
    public int otaVersion;

    public BaseBinInputStream(byte[] image, int otaVersion) {
        super(image);
        this.otaVersion = otaVersion;
    }
}
