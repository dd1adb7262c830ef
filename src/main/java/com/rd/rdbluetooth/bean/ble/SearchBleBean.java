package com.rd.rdbluetooth.bean.ble;

/**
 * A scanned watch with the raw advertising record it was found by.
 */
public class SearchBleBean {
    private BleBase bleBase;
    private byte[] scanRecord;

    public BleBase getBleBase() {
        return bleBase;
    }

    public void setBleBase(BleBase bleBase) {
        this.bleBase = bleBase;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }
}
