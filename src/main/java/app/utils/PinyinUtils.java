package app.utils;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Latin spelling of Chinese names, for sorting and the A-Z index; the platform's ICU
 * transliterator does the conversion.
 */
public class PinyinUtils {

    public static Transliterator transliterator;

    /** Lower-case pinyin without tone marks. */
    public static synchronized String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(text).replace(" ", "");
    }

    /** Upper-case first Latin letter, or "#" when the text starts with no letter. */
    public static String getFirstLetter(String text) {
        String pinyin = toPinyin(text);
        if (!pinyin.isEmpty() && Character.isLetter(pinyin.charAt(0))) {
            return pinyin.substring(0, 1).toUpperCase(Locale.ENGLISH);
        }
        return "#";
    }
}
