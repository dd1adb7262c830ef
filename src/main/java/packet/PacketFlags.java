package packet;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import fota.FotaManager;
import http.HttpErrorInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The HTTP client every request goes through: it adds the headers of the registered header stores
 * to each request and passes result codes that are not Ok to the error hook.
 */
public class PacketFlags {
    private static volatile PacketFlags instance;

    private final List<FotaManager> listeners = new CopyOnWriteArrayList<>();
    private HttpErrorInterceptor scanCallback;
    private OkHttpClient client;

    public static PacketFlags getInstance() {
        if (instance == null) {
            synchronized (PacketFlags.class) {
                if (instance == null) {
                    instance = new PacketFlags();
                }
            }
        }
        return instance;
    }

    public void addListener(FotaManager listener) {
        listeners.add(listener);
    }

    public void setScanCallback(HttpErrorInterceptor scanCallback) {
        this.scanCallback = scanCallback;
    }

    public boolean handleError(int code) {
        return scanCallback != null && scanCallback.handleError(code);
    }

    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // Headers are read per request, so a token recorded later still goes out.
                        Request.Builder builder = chain.request().newBuilder();
                        for (FotaManager listener : listeners) {
                            for (Map.Entry<String, String> header : listener.getHeaders().entrySet()) {
                                builder.header(header.getKey(), header.getValue());
                            }
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
        }
        return client;
    }
}
