package settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rd.rdmap.sport.SportEngine;
import com.rd.rdmap.sport.beans.SportSettingBean;

import app.sport2.SportType;
import app.storage.SharedPrefs;
import json.JsonHelper;

/**
 * The phone workout's front: which sport a screen is for, the workout settings, and the tracking
 * engine of the running workout.
 */
public final class SettingManager {
    private static final String EXTRA_SPORT_TYPE = "SPORT_TYPE_KEY";
    private static final String SP_SPORT_SETTING = "SP_SportSetting";

    private static SportEngine engine;

    private SettingManager() {
    }

    /** Opens a workout screen for the given sport. */
    public static void startSportActivity(Activity activity, Class<?> cls, SportType type) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(EXTRA_SPORT_TYPE, type.value());
        activity.startActivity(intent);
    }

    /** The sport the screen was opened for; running when it was opened without one. */
    public static SportType getSportType(Activity activity) {
        int value = activity.getIntent().getIntExtra(EXTRA_SPORT_TYPE, SportType.Run.value());
        for (SportType type : SportType.values()) {
            if (type.value() == value) return type;
        }
        return SportType.Run;
    }

    public static SportSettingBean getSportSetting() {
        SportSettingBean bean = new JsonHelper().fromJson(SharedPrefs.getInstance().getString(SP_SPORT_SETTING, ""), SportSettingBean.class);
        return bean == null ? new SportSettingBean() : bean;
    }

    public static void saveSportSetting(SportSettingBean bean) {
        SharedPrefs.getInstance().putString(SP_SPORT_SETTING, new JsonHelper().toJson(bean));
    }

    /**
     * A workout screen opens with the user's body data (kg, cm): a fresh tracking engine starts,
     * and reports to the screen through EventBus.
     */
    public static void updateUserInfo(Context context, SportType type, int weight, int height) {
        if (engine != null) engine.release();
        engine = new SportEngine(context, type, weight, height);
        engine.start();
    }

    /** The workout screen is gone: tracking stops. */
    public static void unregister(Context context) {
        if (engine != null) {
            engine.release();
            engine = null;
        }
    }
}
