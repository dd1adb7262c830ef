/*
 * Request that carries only the app code, preset to "9" like the other request beans.
 */
package com.rd.rdhttp.bean.http.garvebex;

public class DialBannerReq {
    private String app = "9";

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }
}
