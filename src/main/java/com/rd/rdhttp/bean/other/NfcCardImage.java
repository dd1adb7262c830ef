package com.rd.rdhttp.bean.other;

/**
 * A background picture for an NFC card: preview identifies it, imagePath is its URL.
 */
public class NfcCardImage {
    private String preview = "";

    private String imagePath = "";

    public String getPreview() {
        return preview;
    }

    public String getImagePath() {
        return imagePath;
    }

}
