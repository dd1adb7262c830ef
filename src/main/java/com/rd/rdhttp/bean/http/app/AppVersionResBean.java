/*
 * Holds a version-check response: file name and path, force-upgrade and zip flags stored as ints,
 * and a version string. isUpdate turns the version into a yes/no answer by calling StringUtils.
 * All string fields start as "" and the ints start as 0.
 */
package com.rd.rdhttp.bean.http.app;

import app.utils.StringUtils;

public class AppVersionResBean {
    private String fileName = "";

    private String filePath = "";

    private int forceUpgrade = 0;

    private int isZip = 0;

    private String version = "";

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getForceUpgrade() {
        return forceUpgrade;
    }

    public int getIsZip() {
        return isZip;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Checks StringUtils.isEmpty first and returns false in that case, so
     * StringUtils.isNewerVersion is only called for a version that passes that check.
     */
    public boolean isUpdate() {
        if (StringUtils.isEmpty(version)) return false;
        return StringUtils.isNewerVersion(version);
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setForceUpgrade(int forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public void setIsZip(int isZip) {
        this.isZip = isZip;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
