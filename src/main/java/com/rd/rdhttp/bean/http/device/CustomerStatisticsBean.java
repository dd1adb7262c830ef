/*
 * Request bean for the usage report: mac and firmware type are fixed through the constructor and
 * readable, while the radio, language, country and city fields are write-only setters.
 */
package com.rd.rdhttp.bean.http.device;

/**
 * What the app reports about the bound watch and where it is used (/api/system/open/collect).
 */
public class CustomerStatisticsBean {
    /**
     * App identifier sent with the report; it has no setter.
     */
    private String app = "9";

    /**
     * Every string field starts empty, so unset fields go out as "" rather than null when the bean
     * is serialized.
     */
    private String mac = "";

    private String firmwareType = "";

    private String ble = "";

    private String lang = "";

    private String country = "";

    private String countryCode = "";

    private String cityName = "";

    private String cityCode = "";

    public CustomerStatisticsBean(String mac, String firmwareType) {
        this.mac = mac;
        this.firmwareType = firmwareType;
    }

    public String getMac() {
        return mac;
    }

    public String getFirmwareType() {
        return firmwareType;
    }

    public void setBle(String ble) {
        this.ble = ble;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

}
