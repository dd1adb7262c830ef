package api;

import com.rd.rdhttp.bean.Response;

import java.io.File;

import app.http.HttpCallback;
import http.BaseRetrofitManager;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads the user's avatar picture; the reply's data is the picture's URL.
 */
public class AvatarUploader extends BaseRetrofitManager<AvatarApi> {

    @Override
    public AvatarApi createApi() {
        return baseRetrofit.create(AvatarApi.class);
    }

    public void upload(File file, HttpCallback<Response<String>> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        // The form field is "file", and the file's own name is sent as the part's file name.
        execute(api.uploadAvatar(MultipartBody.Part.createFormData("file", file.getName(), body)), callback);
    }
}
