/*
 * Maps the current language tag from LanguageUtils to a fixed numeric index, with 23 as the
 * fallback for anything unmatched.
 */
package util;

import locale.LanguageUtils;

public class LanguageIndex {
    public static int getCurrent(){
        String localeLanguage = LanguageUtils.getLanguage();
        int languageIndex;
        // The tag must be non-null. The first fifteen tags must match exactly, so "en-US" does not
        // match "en", while the later checks use contains.
        if (localeLanguage.equals("zh-CN")){
            languageIndex=0;
        }else if(localeLanguage.equals("zh-TW")){
            // zh-TW maps to 14 even though it is tested second, so the indices do not follow test
            // order.
            languageIndex=14;
        }else if (localeLanguage.equals("en")){
            languageIndex=1;
        }else if(localeLanguage.equals("ru")){
            languageIndex=2;
        }else if (localeLanguage.equals("es")){
            languageIndex=3;
        }else if(localeLanguage.equals("de")){
            languageIndex=4;
        }else if (localeLanguage.equals("it")){
            languageIndex=5;
        }else if (localeLanguage.equals("fr")){
            languageIndex=6;
        }else if (localeLanguage.equals("pt")){
            languageIndex=7;
        }else if (localeLanguage.equals("pl")){
            languageIndex=8;
        }else if (localeLanguage.equals("nl")){
            languageIndex=9;
        }else if(localeLanguage.equals("el")){
            languageIndex=10;
        }else if(localeLanguage.equals("tr")){
            languageIndex=11;
        }else if(localeLanguage.equals("ro")){
            languageIndex=12;
        }else if(localeLanguage.equals("ja")){
            languageIndex=13;
        }else if(localeLanguage.contains("iw")){
            languageIndex=15;
        }else if(localeLanguage.contains("da")){
            languageIndex=16;
        }else if(localeLanguage.contains("sr")){
            languageIndex=17;
        }else if(localeLanguage.contains("sv")){
            languageIndex=18;
        }else if(localeLanguage.contains("cs")){
            languageIndex=19;
        }else if(localeLanguage.contains("sk")){
            languageIndex=20;
        }else if(localeLanguage.contains("hu")){
            languageIndex=21;
        }else if(localeLanguage.contains("ar")){
            languageIndex=22;
        }
        else{
            languageIndex=23;
        }
        return languageIndex;
    }
}
