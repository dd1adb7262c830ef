package status;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.rd.baeslibrary.app.BaseApplication;
import com.rd.kingstar.fit.R;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.db.WatchStepDB;

import app.notification.PrefsManager;
import app.utils.DateUtils;

/**
 * The device service's ongoing notification, which tells the watch state: 1 no watch bound,
 * 2 Bluetooth off, 3 waiting to reconnect, 4 connecting, 6 connected, 7 synced, 9 steps changed,
 * 10 language changed (the text is built again).
 */
public class StatusNotifier {
    public static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "watch_status";
    private final Service service;
    private int lastState = 1;

    public StatusNotifier(Service service) {
        this.service = service;
    }

    /**
     * The notification with the given text, as the application describes it (icon, title, the
     * screen a tap opens), on the channel it needs.
     */
    public static Notification build(Context context, String text) {
        BaseApplication app = BaseApplication.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.ble_status_channel), NotificationManager.IMPORTANCE_LOW));
        }
        Intent open = new Intent().setClassName(context, app.getMainActivityName());
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(app.getNotificationIcon())
                .setContentTitle(context.getString(app.getNotificationTitleId()))
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
                .setOngoing(true)
                .build();
    }

    public void postState(int state) {
        // 9 and 10 refresh the text of the state shown, they are no state of their own.
        if (state != 9 && state != 10) {
            lastState = state;
        }
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, build(service, text(lastState)));
    }

    private String text(int state) {
        switch (state) {
            case 2:
                return service.getString(R.string.ble_status_bluetooth_off);
            case 3:
                return service.getString(R.string.ble_status_waiting);
            case 4:
                return service.getString(R.string.connecting);
            case 6:
                return service.getString(R.string.connected);
            case 7:
                StepBean today = WatchStepDB.getDayStepFirst(PrefsManager.getInstance().getDeviceMac(), DateUtils.getTodayDate());
                return today == null ? service.getString(R.string.ble_status_synced)
                        : service.getString(R.string.ble_status_steps, today.getWatchStep());
            default:
                return service.getString(R.string.ble_status_unbound);
        }
    }
}
