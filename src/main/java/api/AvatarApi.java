/*
 * Declares the Retrofit endpoints for uploading an avatar image as one multipart part and for
 * downloading any image by absolute URL; the download is marked streaming, so its body is not
 * buffered in memory and the caller must read and close the ResponseBody itself.
 */
package api;

import com.rd.rdhttp.bean.Response;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

/**
 * 上传头像
 */
public interface AvatarApi {
    @Multipart
    @POST("/api/user/auth/avatar")
    Call<Response<String>> uploadAvatar(@Part okhttp3.MultipartBody.Part part);
    //获取网络图片
    @Streaming
    @GET
    Call<ResponseBody> fetchUrl(@Url String url);
}
