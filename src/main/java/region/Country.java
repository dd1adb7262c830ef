package region;

import java.util.Comparator;

/**
 * A country or region of the picker (asset country/country.json): its names in simplified Chinese
 * (with pinyin), traditional Chinese and English, its calling code, its locale ("CN"...) and the
 * index letter of the name shown in the app's language.
 */
public class Country {
    public String cn_name = "";
    public String cn_name_py = "";
    public String en_name = "";
    public String cn_tc_name = "";
    public String code = "";
    public String locale = "";
    public String firstSpell = "";

    /**
     * Orders by pinyin of the Chinese name.
     */
    public static class ChineseNameComparator implements Comparator<Country> {
        @Override
        public int compare(Country a, Country b) {
            return a.cn_name_py.compareTo(b.cn_name_py);
        }
    }

    public static class EnglishNameComparator implements Comparator<Country> {
        @Override
        public int compare(Country a, Country b) {
            return a.en_name.compareToIgnoreCase(b.en_name);
        }
    }
}
