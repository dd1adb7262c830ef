package m8;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Stands in for the scrambled name under which the code uses com.google.gson.Gson; hands on to
 * a Gson instance.
 */
public final class e_2 {
    private final Gson gson = new Gson();

    /** Gson.fromJson(String, Class). */
    public <T> T i(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /** Gson.fromJson(String, Type). */
    public <T> T j(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    /** Gson.toJson(Object). */
    public String q(Object src) {
        return gson.toJson(src);
    }
}
