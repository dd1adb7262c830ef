package api;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads a file (firmware, dial) from a full URL, streaming the body instead of buffering it.
 */
public interface FileApi {
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
