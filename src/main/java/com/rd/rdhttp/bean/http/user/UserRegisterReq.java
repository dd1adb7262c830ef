package com.rd.rdhttp.bean.http.user;

/**
 * Only UserApi names this request; no caller builds it.
 */
public class UserRegisterReq {
    private String app = "9";
}
