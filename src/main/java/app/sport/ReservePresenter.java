/*
 * Binds a ReserveView to BasePresenter, adding no state or work; onDestroy is empty.
 */
package app.sport;

import ec.ReserveView;
import nb.BasePresenter;

public class ReservePresenter extends BasePresenter<ReserveView, ReservePresenter> {
    public ReservePresenter(ReserveView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
