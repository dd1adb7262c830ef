/*
 * Request for logging in through another platform, carrying the app code, device type, platform
 * name, avatar, nickname and openId. Each field is a String preset to a non-null value, so a
 * caller sets only what it has.
 */
package com.rd.rdhttp.bean.http.user;

public class UserOtherLoginReq {
    private String app = "9";

    /**
     * Preset to "android", not empty like the other profile fields.
     */
    private String deviceType = "android";

    /**
     * Starts empty, so a caller that never calls setPlatform sends an empty platform name.
     */
    private String platform = "";

    private String avatar = "";

    private String nickname = "";

    private String openId = "";

    public String getApp() {
        return app;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
