package fota;

/**
 * What a MediaTek-family watch reports about its firmware for an update: the raw text of the
 * report and its kind (the second token, e.g. fota_cust_cmd).
 */
public class FotaInfo {
    public final String name;
    public final String text;

    public FotaInfo(String name, String text) {
        this.name = name;
        this.text = text;
    }
}
