package service;

import android.app.Service;
import android.content.pm.ServiceInfo;
import android.os.Build;

import com.rd.baeslibrary.app.BaseApplication;

import app.utils.Logger;
import status.StatusNotifier;

/**
 * Keeps the device service in the foreground, so the system does not stop it while the watch is
 * linked; its notification is the one StatusNotifier updates.
 */
public class ServiceManager {
    private static volatile ServiceManager instance;
    private Service service;

    public static ServiceManager getInstance() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    public void start(Service service) {
        this.service = service;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                service.startForeground(StatusNotifier.NOTIFICATION_ID,
                        StatusNotifier.build(service, service.getString(BaseApplication.getApplication().getNotificationTextId())),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
            } else {
                service.startForeground(StatusNotifier.NOTIFICATION_ID,
                        StatusNotifier.build(service, service.getString(BaseApplication.getApplication().getNotificationTextId())));
            }
        } catch (RuntimeException e) {
            // Android 12+ refuses a foreground start from the background; the service runs on.
            Logger.error("ServiceManager start " + e.getMessage());
        }
    }

    public void stop() {
        if (service != null) {
            service.stopForeground(true);
            service = null;
        }
    }
}
