package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences file PrefsManager keeps its values in.
 */
public class SharedPrefs {
    private static volatile SharedPrefs instance;
    private SharedPreferences preferences;

    public static SharedPrefs getInstance() {
        if (instance == null) {
            synchronized (SharedPrefs.class) {
                if (instance == null) {
                    instance = new SharedPrefs();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String name, int mode) {
        preferences = context.getApplicationContext().getSharedPreferences(name, mode);
    }

    /**
     * Written at once, so the value is on disk when this returns true.
     */
    public boolean putString(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }
}
