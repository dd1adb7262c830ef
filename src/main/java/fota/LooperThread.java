/*
 * Runs its own Looper and hosts the UpdateHandler that services messages for FotaManager.
 */
package fota;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class LooperThread extends Thread {
    public Handler handler;
    public final FotaManager updater;

    public LooperThread(FotaManager updater) {
        this.updater = updater;
    }

    public static FotaManager getUpdater(LooperThread thread) {
        return thread.updater;
    }

    @Override
    public void run() {
        Looper.prepare();
        // The handler must be created after Looper.prepare because it binds to this thread's
        // Looper; until then, the handler field is null.
        this.handler = new UpdateHandler(this);
        Looper.loop();
    }

    public void quit() {
        Log.d("[FOTA_UPDATE][FotaOperator]", "[LooperThread][quit] enter");
    }

}
