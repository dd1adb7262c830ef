/*
 * Keeps one lazily created instance registered under the tag mtk_reminder. send turns the fields
 * into UTF-8 bytes and passes them on behind a text header.
 */
package reminder;

import android.content.Context;

import com.mediatek.wearable.d_2;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;

/**
 * Reminders (alarms, sedentary) channel of a MediaTek-family watch.
 */
public class ReminderController extends d_2 {
    public static final String TAG = "mtk_reminder";
    private static ReminderController instance;

    private ReminderController() {
        super("[ReminderController]", 9);
        HashSet<String> tags = new HashSet<>();
        tags.add(TAG);
        l(tags);
    }

    public static ReminderController getInstance(Context context) {
        if (instance == null) {
            instance = new ReminderController();
        }
        return instance;
    }

    public void send(String cmd, String fields) {
        // Null fields are sent as empty, with length 0. The length counts bytes, not characters:
        // for example, fields "ab" give the header "<cmd> mtk_reminder 0 0 2 ".
        byte[] data = (fields == null ? "" : fields).getBytes(StandardCharsets.UTF_8);
        i(cmd + " " + TAG + " 0 0 " + data.length + " ", data, true, false, 0);
    }
}
