/*
 * Sends notification text to a MediaTek-family watch as one frame: a header giving the command,
 * the "mtk_notification" tag and the payload length, followed by the payload bytes.
 */
package notification;

import android.content.Context;

import com.mediatek.wearable.d_2;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;

/**
 * Notifications for a MediaTek-family watch (NotifySender).
 */
public class NotificationController extends d_2 {
    public static final String TAG = "mtk_notification";
    private static NotificationController instance;

    private NotificationController() {
        super("[NotificationController]", 9);
        HashSet<String> tags = new HashSet<>();
        tags.add(TAG);
        l(tags);
    }

    /**
     * The context argument is not used; one instance is shared.
     */
    public static NotificationController getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationController();
        }
        return instance;
    }

    public void send(String cmd, String fields) {
        // A null payload is sent as empty, giving length 0. The length counts UTF-8 bytes, not
        // characters: "é" counts as 2.
        byte[] data = (fields == null ? "" : fields).getBytes(StandardCharsets.UTF_8);
        i(cmd + " " + TAG + " 0 0 " + data.length + " ", data, true, false, 0);
    }
}
