/*
 * Keeps one process-wide record of whether the screen is interactive and passes screen-on,
 * screen-off and unlock broadcasts on to the registered ScreenListener objects. getInstance builds
 * the single instance lazily. init must run before any broadcast can arrive: it registers the
 * receiver on the application context and seeds screenOn from PowerManager. After that, onReceive
 * updates screenOn and notifies listeners, and refreshState can resync the flag at any time.
 */
package screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import event.ScreenListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen on/off and unlock broadcasts for the scan cycles, which wait longer with the screen off.
 */
public class ScreenMonitor extends BroadcastReceiver {
    private static volatile ScreenMonitor instance;
    private final List<ScreenListener> listeners = new ArrayList<>();
    private Context context;
    /**
     * Starts true, so isScreenOn reports on before init or when no PowerManager is available.
     */
    private boolean screenOn = true;

    public static ScreenMonitor getInstance() {
        if (instance == null) {
            synchronized (ScreenMonitor.class) {
                if (instance == null) {
                    instance = new ScreenMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Registers for the screen broadcasts (DfuSdkConfig.init hands the context over).
     */
    public void init(Context context) {
        // A second init returns here, so the receiver is registered only once even when several
        // callers hand over a context.
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        this.context.registerReceiver(this, filter);
        refreshState();
    }

    public void addListener(ScreenListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ScreenListener listener) {
        listeners.remove(listener);
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    public void refreshState() {
        if (context == null) {
            return;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            screenOn = powerManager.isInteractive();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_USER_PRESENT.equals(action)) {
            // Iterates over a copy, so a listener may add or remove listeners inside its callback
            // without a ConcurrentModificationException.
            for (ScreenListener listener : new ArrayList<>(listeners)) {
                listener.onUserPresent();
            }
            return;
        }
        // Only SCREEN_ON and SCREEN_OFF reach this line, so any action other than SCREEN_ON counts
        // as off.
        screenOn = Intent.ACTION_SCREEN_ON.equals(action);
        for (ScreenListener listener : new ArrayList<>(listeners)) {
            listener.onScreenStateChanged(screenOn);
        }
    }
}
