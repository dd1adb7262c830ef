package app.dfu;

import android.content.Context;

/**
 * The firmware project the app updates: OTA type, project name and the AES key of the images.
 */
public class DfuParams {
    private static DfuParams instance;
    private int otaType;
    private String projectName = "";
    private String aesKey = "";

    public static DfuParams getInstance(Context context) {
        if (instance == null) {
            instance = new DfuParams();
        }
        return instance;
    }

    public void setOtaType(int otaType) {
        this.otaType = otaType;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }
}
