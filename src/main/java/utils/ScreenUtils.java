package utils;

/**
 * Another name of {@link app.utils.ScreenUtils}.
 */
public class ScreenUtils extends app.utils.ScreenUtils {
}
