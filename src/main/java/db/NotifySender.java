package db;

import android.content.Context;

import notification.NotificationController;

/**
 * A phone notification for a MediaTek-family watch: package, then the text lines.
 */
public class NotifySender {

    public static void sendNotify(Context context, String packageName, String[] lines) {
        StringBuilder sb = new StringBuilder(packageName == null ? "" : packageName);
        for (String line : lines) {
            sb.append('\n').append(line == null ? "" : line);
        }
        NotificationController.getInstance(context).send("rd_notify", sb.toString());
    }
}
