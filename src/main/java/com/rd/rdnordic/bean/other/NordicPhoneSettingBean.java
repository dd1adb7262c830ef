/*
 * Carries the phone-side settings: time format, language index and code, phone system type and
 * screen bright time. The language index and code are both read from the current locale when an
 * instance is built, so callers pass only time format and bright time.
 */
package com.rd.rdnordic.bean.other;

import util.LanguageIndex;

import locale.LanguageUtils;

public class NordicPhoneSettingBean {
    private int timeUnit;//时制
    /**
     * The language index comes from the current locale at construction, and phoneSystem stays 0
     * until setPhoneSystem is called.
     */
    private int language = LanguageIndex.getCurrent(), phoneSystem = 0;//语言，手机系统类型
    private int brightTime;
    private String languageCode = "";

    public NordicPhoneSettingBean(int timeUnit, int brightTime) {
        // Replaces the empty-string default, so the code matches the locale at construction time
        // rather than at send time.
        this.languageCode = LanguageUtils.getLanguageCode();
        this.brightTime = brightTime;
        this.timeUnit = timeUnit;

    }

    public int getBrightTime() {
        return brightTime;
    }

    public int getLanguage() {
        return language;
    }

    public String getLanguageCode() {
        return languageCode;
    }


    public int getPhoneSystem() {
        return phoneSystem;
    }


    public int getTimeUnit() {
        return timeUnit;
    }


    public void setBrightTime(int brightTime) {
        this.brightTime = brightTime;
    }


    public void setLanguage(int language) {
        this.language = language;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }


    public void setPhoneSystem(int phoneSystem) {
        this.phoneSystem = phoneSystem;
    }

    public void setTimeUnit(int timeUnit) {
        this.timeUnit = timeUnit;
    }
}
