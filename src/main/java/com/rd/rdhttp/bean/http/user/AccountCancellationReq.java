/*
 * Body of the account-cancellation request: the fixed app code, the user id and a code.
 */
package com.rd.rdhttp.bean.http.user;

public class AccountCancellationReq {
    private String app = "9";

    private String userId = "";

    private String code = "";

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
