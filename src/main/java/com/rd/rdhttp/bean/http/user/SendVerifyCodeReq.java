/*
 * Request that holds the app code, user name and code for sending a verification code; it has the
 * same three fields and defaults as UserQueryRegisterReq and VerifyCodeVerificationReq.
 */
package com.rd.rdhttp.bean.http.user;

public class SendVerifyCodeReq {
    private String app = "9";

    /**
     * Starts as an empty string rather than null.
     */
    private String code = "";

    private String userName = "";

    public String getApp() {
        return app;
    }

    public String getCode() {
        return code;
    }

    public String getUserName() {
        return userName;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
