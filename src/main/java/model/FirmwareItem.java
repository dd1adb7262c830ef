package model;

/**
 * One image of a firmware, in a file or on the watch: its flash area, version text and indicator
 * bit.
 */
public class FirmwareItem {
    private int bitNumber;
    private String flashLayoutName = "";
    private String formatedVersion = "";

    public int getBitNumber() {
        return bitNumber;
    }

    public void setBitNumber(int bitNumber) {
        this.bitNumber = bitNumber;
    }

    public String getFlashLayoutName() {
        return flashLayoutName;
    }

    public void setFlashLayoutName(String flashLayoutName) {
        this.flashLayoutName = flashLayoutName;
    }

    public String getFormatedVersion() {
        return formatedVersion;
    }

    public void setFormatedVersion(String formatedVersion) {
        this.formatedVersion = formatedVersion;
    }
}
