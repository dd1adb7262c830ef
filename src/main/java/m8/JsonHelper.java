package m8;

/**
 * Another name of {@link json.JsonHelper}.
 */
public class JsonHelper extends json.JsonHelper {
}
