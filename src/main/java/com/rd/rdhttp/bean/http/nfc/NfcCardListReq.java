/*
 * Request for an NFC card list that holds the app code and a device type, both preset so neither
 * starts null.
 */
package com.rd.rdhttp.bean.http.nfc;

public class NfcCardListReq {
    private String app = "9";

    /**
     * Preset to "NFC"; it changes only through setDeviceType.
     */
    private String deviceType = "NFC";

    public String getApp() {
        return app;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
