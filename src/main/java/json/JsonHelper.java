package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON through Gson (m8.JsonHelper and app.json.JsonHelper are this class under other names).
 */
public class JsonHelper {

    public final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    /** Null for text that is no JSON of the class. */
    public <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
