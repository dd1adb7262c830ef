package fragpresenter;

import app.garvebex.GarveBexListener;
import mvp.BasePresenter;

/**
 * Presenter of the dial market screen; its tabs have presenters of their own.
 */
public class WatchDialPresenter extends BasePresenter<GarveBexListener, WatchDialPresenter> {
    public WatchDialPresenter(GarveBexListener view) {
        super(view);
    }
}
