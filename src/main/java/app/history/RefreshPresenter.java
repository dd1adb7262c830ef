/*
 * Presenter bound to a RefreshCallback view, with no methods of its own beyond an empty onDestroy.
 */
package app.history;

import device.callback.RefreshCallback;
import mvp.BasePresenter;

public class RefreshPresenter extends BasePresenter<RefreshCallback,RefreshPresenter> {

    public RefreshPresenter(RefreshCallback view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
