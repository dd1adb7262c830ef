package app.utils;

import android.content.Context;
import android.widget.EditText;

import com.rd.baeslibrary.app.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text, number and bit helpers. Several members are one operation under the names their callers
 * use (parseInt/toInt/convert, parseFloat/toFloat/parseFloatValue, round/roundTo,
 * getDistance/convertDistance, isEmpty/isEmptyValue).
 */
public class StringUtils {

    public static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static final Pattern PHONE = Pattern.compile("^\\+?\\d{5,15}$");

    public static final Pattern VERSION = Pattern.compile("^\\d+(\\.\\d+)*$");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmptyValue(CharSequence text) {
        return isEmpty(text);
    }

    /** Empty or white space only. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isEmptyText(EditText editText) {
        return isBlank(editText.getText());
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    /** Only the digits of the text (a phone number without spaces, dashes or the plus sign). */
    public static String keepDigits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    // ---- numbers; text that is no number gives 0

    /**
     * The number in the text; text with other characters counts by its digits alone (a day
     * "2026-12-16" gives 20261216, so days compare as numbers).
     */
    public static int parseInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            try {
                return Integer.parseInt(keepDigits(text));
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static int toInt(String text) {
        return parseInt(text);
    }

    public static int convert(String text) {
        return parseInt(text);
    }

    /** A row index; text that is no number gives -1. */
    public static int toIndex(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    public static float parseFloat(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0f;
        }
    }

    public static float toFloat(String text) {
        return parseFloat(text);
    }

    public static float parseFloatValue(String text) {
        return parseFloat(text);
    }

    public static double toDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0d;
        }
    }

    /** Rounded half up to the given number of decimals. */
    public static float round(float value, int decimals) {
        return new java.math.BigDecimal(Float.toString(value)).setScale(decimals, java.math.RoundingMode.HALF_UP).floatValue();
    }

    public static float roundTo(float value, int decimals) {
        return round(value, decimals);
    }

    // ---- distance; the watch and the tracker count metres

    public static final float METRES_PER_MILE = 1609.344f;

    /** Metres as kilometres, or as miles when imperial, rounded to two decimals. */
    public static float getDistance(double metres, boolean imperial) {
        return round((float) (imperial ? metres / METRES_PER_MILE : metres / 1000d), 2);
    }

    public static float convertDistance(double metres, boolean imperial) {
        return getDistance(metres, imperial);
    }

    public static String formatDistance(double metres, boolean imperial) {
        return String.format(Locale.ENGLISH, "%.2f", getDistance(metres, imperial));
    }

    // ---- bits

    public static boolean isBitSet(int value, int bit) {
        return (value >> bit & 1) == 1;
    }

    /** Weekday index 0 (Monday) .. 6 (Sunday) in a mask made by buildWeekMask. */
    public static boolean isDaySelected(int mask, int day) {
        return isBitSet(mask, day);
    }

    /** Bit i is set when flag i is; the flags run Monday .. Sunday and then the repeat flag. */
    public static int buildWeekMask(boolean... flags) {
        int mask = 0;
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) {
                mask |= 1 << i;
            }
        }
        return mask;
    }

    // ---- versions

    /** Dotted digits such as "1.0.3". */
    public static boolean isValidVersion(String version) {
        return version != null && VERSION.matcher(version).matches();
    }

    /** True when the version is newer than this app's own (the manifest's versionName). */
    public static boolean isNewerVersion(String version) {
        String current = PackageUtils.getPackageInfo(BaseApplication.getApplication()).versionName;
        return isValidVersion(version) && compareVersions(version, current) > 0;
    }

    /** Compares dotted versions part by part: negative when a is older than b. */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? parseInt(x[i]) : 0) - (i < y.length ? parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    // ---- assets

    /** A JSON array read from an asset file; null when the file is missing or no JSON array. */
    public static JSONArray readJsonArray(String assetPath, Context context) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int r; (r = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, r);
            }
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
