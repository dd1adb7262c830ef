package fota;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the headers that go with every HTTP request (the session "token" after login).
 * RDApplication records and removes them; PacketFlags adds them to the requests.
 */
public class FotaManager {
    private final Map<String, String> headers = new ConcurrentHashMap<>();

    public void record(String key, String value) {
        headers.put(key, value == null ? "" : value);
    }

    public void report(String key) {
        headers.remove(key);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
