/*
 * Callback contract for a paged dial request: implementers receive the outgoing request, then
 * either the result page or a failure, and supply the device event.
 */
package app.garvebex;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.device.GarveBexPageReq;
import com.rd.rdhttp.bean.http.device.GarveBexPageRes;

import base.BaseModel;

public interface GarveBexCallback extends BaseModel {

    void onDialPageResult(GarveBexPageRes garveBexPageRes);

    void onDialPageRequest(GarveBexPageReq garveBexPageReq);

    void onFailed(FailBean failBean);

    /** The watch link's state, for the page request. */
    ChangesDeviceEvent getDeviceEvent();
}
