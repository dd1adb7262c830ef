package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-looper handler that hands its messages on to a callback it holds weakly, so delayed
 * messages do not keep a finished screen or view alive.
 */
public class DelayHandler extends Handler {

    public final WeakReference<ItemCallback> callback;

    public DelayHandler(ItemCallback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        ItemCallback target = callback.get();
        if (target != null) {
            target.onWriteResult(msg);
        }
    }
}
