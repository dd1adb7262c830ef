package app.json;

/**
 * Another name of {@link json.JsonHelper}.
 */
public class JsonHelper extends json.JsonHelper {
}
