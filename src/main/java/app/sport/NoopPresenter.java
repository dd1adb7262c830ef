/*
 * Binds a SportTargetView to BasePresenter; it keeps no state and onDestroy does nothing.
 */
package app.sport;

import ec.SportTargetView;
import nb.BasePresenter;

public class NoopPresenter extends BasePresenter<SportTargetView, NoopPresenter> {

    public NoopPresenter(SportTargetView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
    }
}
