package presenter;

import android.os.Message;

/**
 * The presenter base under the name ble.gatt.WeakHandler holds; one class: {@link mvp.BasePresenter}.
 * It also takes the messages that the WeakHandler forwards.
 */
public abstract class BasePresenter<V, P> extends mvp.BasePresenter<V, P> {

    public BasePresenter(V view) {
        super(view);
    }

    public void handleMessage(Message msg) {
    }
}
