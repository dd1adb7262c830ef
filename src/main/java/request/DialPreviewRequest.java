package request;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.other.DialPreviewData;

import java.util.List;

import api.DialApi;
import app.http.HttpCallback;
import http.BaseRetrofitManager;

/**
 * The preview pictures of the watch's custom dials.
 */
public class DialPreviewRequest extends BaseRetrofitManager<DialApi> {

    @Override
    public DialApi createApi() {
        return baseRetrofit.create(DialApi.class);
    }

    /**
     * @param ids the dial ids joined by "|", already percent-encoded (sent as they are)
     */
    public void getDialPreviews(String ids, HttpCallback<Response<List<DialPreviewData>>> callback) {
        execute(api.getDialList(ids), callback);
    }
}
