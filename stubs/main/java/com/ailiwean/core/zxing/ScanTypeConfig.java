package com.ailiwean.core.zxing;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;

/**
 * Part of the NBZxing stand-in: which codes a scan view looks for.
 */
public enum ScanTypeConfig {
    /** QR codes and the common bar codes. */
    HIGH_FREQUENCY(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128, BarcodeFormat.EAN_13, BarcodeFormat.UPC_A),
    ONLY_QR_CODE(BarcodeFormat.QR_CODE),
    ALL(BarcodeFormat.values());

    private final BarcodeFormat[] formats;

    ScanTypeConfig(BarcodeFormat... formats) {
        this.formats = formats;
    }

    public Collection<BarcodeFormat> getFormats() {
        return EnumSet.copyOf(Arrays.asList(formats));
    }
}
