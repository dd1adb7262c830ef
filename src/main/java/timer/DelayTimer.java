package timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * One pending timeout on the main looper; scheduling again replaces it.
 */
public class DelayTimer {

    /**
     * Receives the uptime at which the timeout fired.
     */
    public interface Callback {
        void onTimeout(long eventTime);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void schedule(long delay, Callback callback) {
        reset();
        handler.postDelayed(() -> callback.onTimeout(SystemClock.uptimeMillis()), delay);
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
    }
}
