package com.rd.rdhttp.bean;

/**
 * A request that got no readable reply (no connection, HTTP error, bad body). A new bean reads as a
 * network error, so callers may pass it on without filling it.
 */
public class FailBean {
    private ErrorCode errorCode = ErrorCode.NetworkError;

    private String message = "";

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
