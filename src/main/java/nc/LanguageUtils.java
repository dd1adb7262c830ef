package nc;

/**
 * Another name of {@link locale.LanguageUtils}.
 */
public class LanguageUtils extends locale.LanguageUtils {
}
