package com.rd.rdhttp.bean;

/**
 * The envelope of every JSON reply: a result code (see ErrorCode) and the payload.
 */
public class Response<T> {
    private int code = ErrorCode.NetworkError.getCode();

    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
