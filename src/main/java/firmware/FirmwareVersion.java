package firmware;

import java.io.Serializable;

/**
 * A firmware version as the watch reports it and the server lists it:
 * "&lt;type&gt;_V&lt;x.y.z&gt;_&lt;yyyyMMdd&gt;", e.g. "KS01_V1.0.2_20261110" (FirmwareVersionParser).
 */
public class FirmwareVersion implements Serializable {
    private final String firmwareVersionInfo;
    private final String firmwareType;
    private final String versionNumber;
    private final String date;

    public FirmwareVersion(String firmwareVersionInfo, String firmwareType, String versionNumber, String date) {
        this.firmwareVersionInfo = firmwareVersionInfo;
        this.firmwareType = firmwareType;
        this.versionNumber = versionNumber;
        this.date = date;
    }

    /**
     * The whole text, as the server takes it.
     */
    public String getFirmwareVersionInfo() {
        return firmwareVersionInfo;
    }

    /**
     * The firmware project, e.g. "KS01".
     */
    public String getFirmwareType() {
        return firmwareType;
    }

    /**
     * The dotted version number, e.g. "1.0.2".
     */
    public String getVersionNumber() {
        return versionNumber;
    }

    /**
     * The build date, yyyyMMdd.
     */
    public String getDate() {
        return date;
    }

    /**
     * e.g. "V1.0.2".
     */
    public String getVersionName() {
        return "V" + versionNumber;
    }

    /**
     * e.g. "V1.0.2 (2026-11-10)".
     */
    public String getVerNameAndDate() {
        return getVersionName() + " (" + date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6) + ")";
    }
}
