package b0;

/**
 * Another name of {@link compat.ColorUtils}.
 */
public class ColorUtils extends compat.ColorUtils {
}
