/*
 * Login request body with the fixed app code and the credentials, all write-only through setters.
 */
package com.rd.rdhttp.bean.http.user;

public class UserLoginReq {
    private String app = "9";

    /**
     * A String here, unlike the int loginType of UserAuthReq.
     */
    private String loginType = "";

    private String countryCode = "";

    private String userName = "";

    private String userPwd = "";

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

}
