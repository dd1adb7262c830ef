/*
 * Request body for an account step that carries a login type, country code, user name, a code and
 * a password; every field is settable, and all but the code can be read back.
 */
package com.rd.rdhttp.bean.http.user;

/**
 * loginType is 0 for a phone number and 1 for an e-mail address.
 */
public class UserAuthReq {
    private String app = "9";

    /**
     * Stays 0, the phone-number form, unless a caller sets it.
     */
    private int loginType = 0;

    private String countryCode = "";

    private String userName = "";

    /**
     * Write-only, since it has no getter; set it before sending, as this object cannot report it
     * later.
     */
    private String code = "";

    private String userPwd = "";

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

}
