package app.utils;

public class JsonUtils {

    public static <T> String toJson(T object) {
        // A new instance is built on every call.
        m8.f_2 gson = new m8.f_2();
        gson.c();
        return gson.b().q(object);
    }
}
