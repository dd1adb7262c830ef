package com.realsil.sdk.dfu.model;

/**
 * Stand-in (Realtek DFU SDK): an image kind the file holds, by its indicator bit.
 */
public class FileTypeInfo {
    private final int bitNumber;

    public FileTypeInfo(int bitNumber) {
        this.bitNumber = bitNumber;
    }

    public int getBitNumber() {
        return bitNumber;
    }
}
