package com.realsil.sdk.dfu.image.wrapper;

/**
 * Stand-in (Realtek DFU SDK): names an image of a firmware file and formats its version, as
 * SocImageWrapper does for the watch's images, so the two compare.
 */
public class BinImageWrapper {
    private final int imageVersion;
    private final int bitNumber;

    private BinImageWrapper(Builder builder) {
        this.imageVersion = builder.imageVersion;
        this.bitNumber = builder.bitNumber;
    }

    /**
     * The flash area of the image, by its indicator bit.
     */
    public static String layoutName(int bitNumber) {
        return "IMAGE_" + bitNumber;
    }

    /**
     * Four version bytes, most significant first: 0x01000300 reads "1.0.3.0".
     */
    public static String formatVersion(int version) {
        return ((version >>> 24) & 0xFF) + "." + ((version >> 16) & 0xFF) + "." + ((version >> 8) & 0xFF) + "." + (version & 0xFF);
    }

    public String getFlashLayoutName() {
        return layoutName(bitNumber);
    }

    public String getFormatedVersion() {
        return formatVersion(imageVersion);
    }

    public int getImageVersion() {
        return imageVersion;
    }

    public static class Builder {
        private int imageVersion;
        private int bitNumber;

        public Builder setOtaVersion(int otaVersion) {
            return this;
        }

        public Builder setImageVersion(int imageVersion) {
            this.imageVersion = imageVersion;
            return this;
        }

        public Builder setFormatWithBitNumber(int icType, int bitNumber) {
            this.bitNumber = bitNumber;
            return this;
        }

        public BinImageWrapper build() {
            return new BinImageWrapper(this);
        }
    }
}
