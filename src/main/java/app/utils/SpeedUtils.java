package app.utils;

import java.util.Locale;

/**
 * Pace text in the form m'ss'' (minutes and seconds per kilometre, or per mile once converted).
 * toImperial, toImperialPace and convertToImperial are one conversion under three names.
 */
public class SpeedUtils {

    /** Seconds per unit as m'ss''. */
    public static String formatPace(int seconds) {
        return String.format(Locale.ENGLISH, "%d'%02d''", seconds / 60, seconds % 60);
    }

    /** m'ss'' as seconds; text in another form gives 0. */
    public static int calcPace(String pace) {
        if (pace == null) {
            return 0;
        }
        String[] parts = pace.replace("''", "").split("'");
        if (parts.length < 2) {
            return 0;
        }
        return StringUtils.parseInt(parts[0]) * 60 + StringUtils.parseInt(parts[1]);
    }

    /** A pace per kilometre as the pace per mile. */
    public static String toImperial(String pace) {
        return formatPace(Math.round(calcPace(pace) * StringUtils.METRES_PER_MILE / 1000f));
    }

    public static String toImperialPace(String pace) {
        return toImperial(pace);
    }

    public static String convertToImperial(String pace) {
        return toImperial(pace);
    }
}
