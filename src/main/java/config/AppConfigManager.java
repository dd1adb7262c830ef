package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.rd.baeslibrary.app.BaseApplication;

import json.JsonHelper;
import region.Country;

/**
 * App settings that are not about the watch: the privacy consent and the chosen server
 * (0 test, 1 pre-release, 2 online). pc.AppConfigManager is this class under another name.
 */
public class AppConfigManager {

    public static final AppConfigManager INSTANCE = new AppConfigManager();

    public static final String PREFS = "app_config";

    /** The online server, used until another is chosen. */
    public static final int SERVER_ONLINE = 2;

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    /** Read on each use, so a new application object (a new start) is always the one asked. */
    public SharedPreferences prefs() {
        return BaseApplication.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isPrivacyAccepted() {
        return prefs().getBoolean("privacy_accepted", false);
    }

    public void acceptPrivacy() {
        prefs().edit().putBoolean("privacy_accepted", true).apply();
    }

    public int getServerIndex() {
        return prefs().getInt("server_index", SERVER_ONLINE);
    }

    public void setServerIndex(int index) {
        prefs().edit().putInt("server_index", index).apply();
    }

    /**
     * The country or region picked for the account screens (country code of logins and
     * registrations); China until one is picked, as the account screens treat "none" as China.
     */
    public Country getCountry() {
        Country country = new JsonHelper().fromJson(prefs().getString("country", ""), Country.class);
        if (country == null) {
            country = new Country();
            country.cn_name = "中国";
            country.cn_tc_name = "中國";
            country.en_name = "China";
            country.code = "86";
            country.locale = "CN";
        }
        return country;
    }

    /**
     * The screens' other name of getCountry.
     */
    public Country getCurrentLanguage() {
        return getCountry();
    }

    public void setCountry(Country country) {
        prefs().edit().putString("country", new JsonHelper().toJson(country)).apply();
    }
}
