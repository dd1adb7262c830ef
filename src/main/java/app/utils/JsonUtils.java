/*
 * Serializes any object to JSON with Gson, leaving characters such as <, > and & unescaped.
 */
package app.utils;

public class JsonUtils {

    public static <T> String toJson(T object) {
        com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
        gson.disableHtmlEscaping();
        return gson.create().toJson(object);
    }
}
