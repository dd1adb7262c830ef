package firmware;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads firmware version texts (FirmwareVersion) and tells which of two is newer.
 */
public class FirmwareVersionParser {
    private static final Pattern FORMAT = Pattern.compile("([A-Za-z0-9]+)_V(\\d+(?:\\.\\d+)*)_(\\d{8})");

    /**
     * null when the text is not in the format.
     */
    public static FirmwareVersion parse(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = FORMAT.matcher(text.trim());
        if (!matcher.matches()) {
            return null;
        }
        return new FirmwareVersion(text.trim(), matcher.group(1), matcher.group(2), matcher.group(3));
    }

    /**
     * True when newer is a build of the same project with a higher version number, or the same
     * number built later.
     */
    public static boolean isNewer(FirmwareVersion newer, FirmwareVersion older) {
        if (newer == null || older == null || !newer.getFirmwareType().equals(older.getFirmwareType())) {
            return false;
        }
        String[] a = newer.getVersionNumber().split("\\.");
        String[] b = older.getVersionNumber().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return newer.getDate().compareTo(older.getDate()) > 0;
    }
}
