package sync;

import android.content.Context;

import app.sync.BandConnector;

/**
 * While the firmware update owns the watch, the device service does not try to reconnect it.
 */
public class SyncState {

    public static void setSyncing(Context context, boolean syncing) {
        BandConnector.setAutoReconnect(context, syncing);
    }
}
