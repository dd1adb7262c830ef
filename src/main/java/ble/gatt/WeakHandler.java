/*
 * Passes each message to a presenter held only weakly, so queued messages do not keep it alive;
 * once it is collected or clear() runs, messages are dropped.
 */
package ble.gatt;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import presenter.BasePresenter;

public class WeakHandler<T extends BasePresenter> extends Handler {
    public final WeakReference<T> ref;

    public WeakHandler(T presenter) {
        ref = new WeakReference<>(presenter);
    }

    public void clear() {
        ref.clear();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        T presenter = ref.get();
        if (presenter != null) {
            presenter.handleMessage(msg);
        }
    }
}
