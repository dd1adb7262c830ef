package http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;

import java.util.HashMap;
import java.util.Map;

import app.http.HttpCallback;
import config.ServerConfig;
import packet.PacketFlags;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the requesters: a Retrofit service of type T on the chosen backend (ServerConfig), over
 * the shared client of PacketFlags, with Gson for the JSON bodies.
 */
public abstract class BaseRetrofitManager<T> {
    private static final Gson GSON = new Gson();

    protected final Retrofit baseRetrofit;
    protected final T api;

    public BaseRetrofitManager() {
        baseRetrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.getBaseUrl() + "/")
                .client(PacketFlags.getInstance().getClient())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        api = createApi();
    }

    public abstract T createApi();

    /**
     * Sends the request off the main thread and hands the reply to the callback on the main
     * thread: onSuccess with any JSON reply (its code may be an error code), onFailure when there
     * is no readable reply.
     */
    protected <R extends Response<?>> void execute(Call<R> call, HttpCallback<R> callback) {
        call.enqueue(new Callback<R>() {
            @Override
            public void onResponse(Call<R> c, retrofit2.Response<R> response) {
                R body = response.body();
                if (!response.isSuccessful() || body == null) {
                    callback.onFailure(fail("HTTP " + response.code()));
                    return;
                }
                if (body.getCode() != ErrorCode.Ok.getCode()) {
                    PacketFlags.getInstance().handleError(body.getCode());
                }
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<R> c, Throwable t) {
                callback.onFailure(fail(String.valueOf(t)));
            }
        });
    }

    private static FailBean fail(String message) {
        FailBean failBean = new FailBean();
        failBean.setMessage(message);
        return failBean;
    }

    /**
     * The query parameters of a GET request: the bean's fields by name.
     */
    protected static Map<String, String> toQueryMap(Object bean) {
        Map<String, String> params = new HashMap<>();
        JsonObject json = GSON.toJsonTree(bean).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : json.entrySet()) {
            params.put(field.getKey(), field.getValue().getAsString());
        }
        return params;
    }
}
