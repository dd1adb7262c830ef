/*
 * Reply to the query of whether an account is registered: a status code and a registered flag.
 */
package com.rd.rdhttp.bean.http.user;

public class UserQueryRegisterRes {
    private int code = 0;

    /**
     * Boxed, so it can hold null when set that way; read it through isRegister rather than
     * directly.
     */
    private Boolean register = false;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setRegister(Boolean register) {
        this.register = register;
    }

    /**
     * A reply without a payload counts as not registered.
     */
    public boolean isRegister() {
        return register != null && register;
    }

}
