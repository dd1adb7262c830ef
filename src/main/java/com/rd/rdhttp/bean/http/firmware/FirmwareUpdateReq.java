package com.rd.rdhttp.bean.http.firmware;

/**
 * The watch's firmware version and platform, asked against the newest firmware.
 */
public class FirmwareUpdateReq {
    private String app = "9";

    private String version = "";

    private int wareSoft = 0;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWareSoft(int wareSoft) {
        this.wareSoft = wareSoft;
    }

}
