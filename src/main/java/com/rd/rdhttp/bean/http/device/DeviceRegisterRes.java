/*
 * Reply bean holding only the registered watch's MAC, empty until filled.
 */
package com.rd.rdhttp.bean.http.device;

public class DeviceRegisterRes {
    private String mac = "";

    public String getMac() {
        return mac;
    }

}
