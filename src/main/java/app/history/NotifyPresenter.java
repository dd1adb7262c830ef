/*
 * Presenter bound to a NotifyCallback view; it adds no behavior, and onDestroy does nothing.
 */
package app.history;

import device.callback.NotifyCallback;
import mvp.BasePresenter;

public class NotifyPresenter extends BasePresenter<NotifyCallback,NotifyPresenter> {
    public NotifyPresenter(NotifyCallback view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
