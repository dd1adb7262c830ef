/*
 * Request body for device registration that carries the app code, firmware version and MAC
 * address; every field is preset, so none is null unless a setter stores null.
 */
package com.rd.rdhttp.bean.http.device;

public class DeviceRegisterReq {
    /**
     * Defaults to "9", the same app value preset in each request bean here.
     */
    private String app = "9";

    private String firmwareVersion = "";

    private String mac = "";

    public String getApp() {
        return app;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getMac() {
        return mac;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
