package locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The app language. Languages are kept by tag; position 0 of the language list is "follow the
 * system", position 1 an entry with no name, and the entries of R.array.multi_lang follow in the
 * order of TAGS. The screens reach it in the Kotlin manner (LocaleWrapper.Companion.wrap,
 * LocaleWrapper.INSTANCE, LocaleWrapper.LocaleUtils).
 */
public class LocaleWrapper {

    /** The tag PrefsManager reports while no language is chosen. */
    public static final String FOLLOW_SYSTEM = "lang_follow_system";

    public static final List<String> TAGS = Arrays.asList(FOLLOW_SYSTEM, "",
            "en", "zh-CN", "zh-TW", "ru", "es", "de", "it", "fr", "pt", "pl", "nl", "el", "tr", "ro", "ja",
            "iw", "da", "sr", "sv", "cs", "sk", "hu", "ar");

    public static final LocaleWrapper INSTANCE = new LocaleWrapper();

    public static final Companion Companion = new Companion();

    /** Position of the tag in the language list; 0 (follow the system) for a tag not listed. */
    public int indexOfLanguage(String tag) {
        return Math.max(0, TAGS.indexOf(tag));
    }

    /** Whether the tag names a language of its own (not "follow the system" or the empty entry). */
    public static boolean isLanguage(String tag) {
        return tag != null && !tag.isEmpty() && !FOLLOW_SYSTEM.equals(tag);
    }

    /** Makes the tag's locale the default one; returns the tag's position in the language list. */
    public static int apply(String tag) {
        if (isLanguage(tag)) {
            Locale.setDefault(Locale.forLanguageTag(tag));
        }
        return INSTANCE.indexOfLanguage(tag);
    }

    public static final class Companion {

        /** The context whose resources speak the tag's language (unchanged when following the system). */
        public Context wrap(Context base, String tag) {
            if (!isLanguage(tag)) {
                return base;
            }
            apply(tag);
            Configuration config = new Configuration(base.getResources().getConfiguration());
            config.setLocale(Locale.forLanguageTag(tag));
            return base.createConfigurationContext(config);
        }
    }

    public static final class LocaleUtils {

        /** The tag at a position of the language list. */
        public static String getLanguageTag(int position) {
            return position >= 0 && position < TAGS.size() ? TAGS.get(position) : FOLLOW_SYSTEM;
        }
    }
}
