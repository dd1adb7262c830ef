/*
 * Binds a SportView to BasePresenter with no state of its own; onDestroy does nothing.
 */
package app.sport;

import ec.SportView;
import nb.BasePresenter;

public class PlaceholderPresenter extends BasePresenter<SportView, PlaceholderPresenter> {

    public PlaceholderPresenter(SportView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
