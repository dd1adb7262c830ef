/*
 * Pairs a file name with its bytes and works out the size from the array.
 */
package com.rd.rdnordic.bean.other;

/**
 * A file pushed to the watch: its name and bytes.
 */
public class NordicFileEntryBean {
    private String fileName = "";
    /**
     * Starts as an empty array, so a new entry reports size 0.
     */
    private byte[] dataBytes = new byte[0];

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }

    public void setDataBytes(byte[] dataBytes) {
        // Stores the caller's array itself, so later changes to that array show in this entry.
        this.dataBytes = dataBytes;
    }

    /**
     * Read from the array on each call, so the size follows any setDataBytes; a null array counts
     * as 0.
     */
    public int getFileSize() {
        return dataBytes == null ? 0 : dataBytes.length;
    }
}
