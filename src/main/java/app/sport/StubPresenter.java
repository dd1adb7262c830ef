/*
 * Binds a SportCountdownView to BasePresenter; it keeps no state and onDestroy does nothing.
 */
package app.sport;

import ec.SportCountdownView;
import nb.BasePresenter;

public class StubPresenter extends BasePresenter<SportCountdownView, StubPresenter> {
    public StubPresenter(SportCountdownView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
