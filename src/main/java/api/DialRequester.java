/*
 * Both requests take the same path: toQueryMap flattens the request bean into a query map, and
 * execute sends the call and hands the reply to the callback.
 */
package api;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.device.GarveBexNewReq;
import com.rd.rdhttp.bean.http.device.GarveBexPageReq;
import com.rd.rdhttp.bean.other.DialData;

import java.util.ArrayList;
import java.util.List;

import app.http.HttpCallback;
import http.BaseRetrofitManager;

/**
 * Dial market requests: the newest dials and one page of dials for the watch's dial geometry.
 */
public class DialRequester extends BaseRetrofitManager<DialApi> {

    @Override
    public DialApi createApi() {
        return baseRetrofit.create(DialApi.class);
    }

    public void request(GarveBexNewReq req, HttpCallback<Response<ArrayList<DialData>>> callback) {
        execute(api.getNewDials(toQueryMap(req)), callback);
    }

    public void requestPage(GarveBexPageReq req, HttpCallback<Response<List<DialData>>> callback) {
        execute(api.getDialPage(toQueryMap(req)), callback);
    }
}
