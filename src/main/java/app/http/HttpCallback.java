package app.http;

import com.rd.rdhttp.bean.FailBean;

/**
 * The result of one HTTP request, delivered on the main thread: the server's reply, or a FailBean
 * when none could be read. Callers know each of the two under two names (onSuccess/onResponse,
 * onFailure/onFail) and override one of them; the requesters call onSuccess and onFailure, which
 * hand on to the other name.
 */
public abstract class HttpCallback<T> {

    public void onSuccess(T data) {
        onResponse(data);
    }

    public void onResponse(T data) {
    }

    public void onFailure(FailBean failBean) {
        onFail(failBean);
    }

    public void onFail(FailBean failBean) {
    }
}
