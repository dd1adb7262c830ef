package locale;

import java.util.Locale;

/**
 * The language the app speaks now, as a tag: "zh-CN" or "zh-TW" for Chinese, else the language
 * code ("en", "ru", ...). language., nc., app.language. and lang.LanguageUtils are this class under
 * other names.
 */
public class LanguageUtils {

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            boolean traditional = "Hant".equals(locale.getScript())
                    || "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
            return traditional ? "zh-TW" : "zh-CN";
        }
        // Java names Hebrew "he"; the app's tables use the older code.
        return "he".equals(language) ? "iw" : language;
    }

    public static String getLanguageTag() {
        return getLanguage();
    }

    public static String getCurrentLanguage() {
        return getLanguage();
    }

    public static String getLanguageCode() {
        return getLanguage();
    }
}
