/*
 * Reply to account cancellation, holding a numeric code and a text payload; only the code can be
 * read back.
 */
package com.rd.rdhttp.bean.http.user;

public class AccountCancellationRes {
    private int code = 0;

    private String data = "";

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

}
