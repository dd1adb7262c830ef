package com.rd.rdhttp.bean;

/**
 * Result codes of the server's JSON replies (Response.code). NetworkError never comes from the
 * server: the client uses it when no reply could be read.
 */
public enum ErrorCode {
    Ok(0),
    NetworkError(-1),
    NOT_LOGIN_ERROR(1001),
    NOT_USERNAME_ERROR(1002),
    LOGIN_EXPPIRED(1003),
    USERNAME_ERROR(1004),
    USERNAME_PWD_ERROR(1005),
    VALID_CODE_ERROR(1006),
    TOKEN_ERR(1007),
    NO_ROLE_ERROR(1008);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
