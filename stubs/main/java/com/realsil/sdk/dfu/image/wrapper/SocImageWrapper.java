package com.realsil.sdk.dfu.image.wrapper;

import com.realsil.sdk.dfu.model.OtaDeviceInfo;

/**
 * Stand-in (Realtek DFU SDK): names an image the watch has and formats its version.
 */
public class SocImageWrapper {
    private final int imageVersion;
    private final int bitNumber;

    private SocImageWrapper(Builder builder) {
        this.imageVersion = builder.imageVersion;
        this.bitNumber = builder.bitNumber;
    }

    public String getFlashLayoutName() {
        return BinImageWrapper.layoutName(bitNumber);
    }

    public String getFormatedVersion() {
        return BinImageWrapper.formatVersion(imageVersion);
    }

    public int getImageVersion() {
        return imageVersion;
    }

    public static class Builder {
        private int imageVersion;
        private int bitNumber;

        public Builder setDeviceInfo(OtaDeviceInfo info) {
            return this;
        }

        public Builder setImageId(int imageId) {
            return this;
        }

        public Builder setImageVersion(int imageVersion) {
            this.imageVersion = imageVersion;
            return this;
        }

        public Builder setBitNumber(int bitNumber) {
            this.bitNumber = bitNumber;
            return this;
        }

        public SocImageWrapper build() {
            return new SocImageWrapper(this);
        }
    }
}
