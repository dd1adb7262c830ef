/*
 * Runs on the LooperThread's Looper; message 100 tells every listener the type is unavailable,
 * then clears FotaManager's busy flag.
 */
package fota;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class UpdateHandler extends Handler {
    public final LooperThread thread;

    public UpdateHandler(LooperThread thread) {
        this.thread = thread;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any what other than 100 falls through the switch and is ignored.
        switch (msg.what) {
        case 100: {
            Log.d("[FOTA_UPDATE][FotaOperator]", "[handleMessage] MSG_FOTA_TYPE_UNABLE_TO_GET");
            CopyOnWriteArrayList<FotaListener> listeners = FotaManager.getListeners(LooperThread.getUpdater(thread));
            Iterator<FotaListener> iter = listeners.iterator();
            while (iter.hasNext()) {
                // Every listener receives the fixed value 5, whatever the message carries.
                iter.next().onTypeUnavailable(5);
            }
            // The busy flag is cleared only after all listeners have been notified.
            FotaManager.setBusy(LooperThread.getUpdater(thread), false);
            break;
        }
        }
    }
}
