/*
 * Presenter bound to a SimpleCallback view; it defines only its constructor and an empty
 * onDestroy.
 */
package app.history;

import device.callback.SimpleCallback;
import mvp.BasePresenter;

public class SimplePresenter extends BasePresenter<SimpleCallback, SimplePresenter> {

    public SimplePresenter(SimpleCallback view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
