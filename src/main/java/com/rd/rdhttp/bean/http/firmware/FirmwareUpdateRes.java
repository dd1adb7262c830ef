package com.rd.rdhttp.bean.http.firmware;

/**
 * forceUpgrade 1 asks for a mandatory update, 2 for an optional one.
 */
public class FirmwareUpdateRes {
    private String version = "";

    private String filePath = "";

    private int forceUpgrade = 0;

    public String getVersion() {
        return version;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getForceUpgrade() {
        return forceUpgrade;
    }

}
