package com.realsil.sdk.dfu;

/**
 * Stand-in for the Realtek DFU library's exception: an image file that cannot be read.
 */
public class DfuException extends Exception {
    public DfuException(String message) {
        super(message);
    }
}
