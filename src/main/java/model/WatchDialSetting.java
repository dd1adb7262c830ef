package model;

import com.rd.rdhttp.bean.other.DialData;

/**
 * One dial to put on the watch: the server's dial, whether it is the custom dial, the date layout
 * chosen for it, the picture chosen for a custom dial, and the watch's dial id it goes to.
 * Travels between the dial screens as JSON.
 */
public class WatchDialSetting {
    private DialData dialData;
    private boolean custom;
    private int dateNum;
    private String imagePath = "";
    private String dialId = "";

    public WatchDialSetting(DialData dialData, boolean custom) {
        this.dialData = dialData;
        this.custom = custom;
        this.dialId = dialData.getDialId();
    }

    public DialData getDialData() {
        return dialData;
    }

    public boolean isCustom() {
        return custom;
    }

    public int getDateNum() {
        return dateNum;
    }

    public void setDateNum(int dateNum) {
        this.dateNum = dateNum;
    }

    /** The custom dial's picture ("" for none). */
    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /** The id the watch knows the dial by: the server's id, or the custom slot for the custom dial. */
    public String getDialId() {
        return dialId;
    }

    public void setDialId(String dialId) {
        this.dialId = dialId;
    }

    public String getDialName() {
        return dialData.getDialName();
    }

    public String getScreenType() {
        return dialData.getScreenType();
    }
}
