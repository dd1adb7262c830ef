/*
 * Turns battery frames into listener calls. init builds one shared instance and hands it to
 * x_2.u().f on every call, and stop hands it to G. h reports the level and charging flag to the
 * single static listener.
 */
package controller;

import android.content.Context;

import com.mediatek.wearable.d_2;
import com.mediatek.wearable.x_2;

import battery.BatteryListener;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;

/**
 * Battery frames of a MediaTek-family watch ("batt mtk_battery 0 0 &lt;len&gt; level|charging").
 */
public class BatteryController extends d_2 {
    private static BatteryController instance;
    private static BatteryListener listener;

    private BatteryController() {
        super("[BatteryController]", 9);
        HashSet<String> tags = new HashSet<>();
        tags.add("mtk_battery");
        l(tags);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new BatteryController();
        }
        x_2.u().f(instance);
    }

    public static void stop() {
        if (instance != null) {
            x_2.u().G(instance);
        }
    }

    public static void setBatteryListener(BatteryListener batteryListener) {
        listener = batteryListener;
    }

    @Override
    public void h(byte[] data) {
        // The limit of 6 keeps everything after the fifth space in one token: "batt mtk_battery 0
        // 0 4 85|1" leaves "85|1" as parts[5].
        String[] parts = new String(data, StandardCharsets.UTF_8).split(" ", 6);
        if (parts.length < 6 || listener == null) {
            return;
        }
        String[] values = parts[5].trim().split("\\|");
        try {
            // "85|1" gives level 85, charging true; a missing or non-"1" second value means not
            // charging.
            listener.onBatteryValueChanged(Integer.parseInt(values[0]), values.length > 1 && "1".equals(values[1]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
