/*
 * Read-only session fields: user id, name, nickname, token, avatar, grade and platform, with no
 * setters, so values arrive only through whatever fills the fields directly.
 */
package com.rd.rdhttp.bean.other;

/**
 * The session the server hands out on login or registration.
 */
public class UserLoginData {
    private String userId = "";

    private String userName = "";

    private String nickname = "";

    private String token = "";

    private String avatar = "";

    /**
     * Defaults to 1, and platform to "0", whenever nothing fills them.
     */
    private int gradeId = 1;

    private String platform = "0";

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getPlatform() {
        return platform;
    }

}
