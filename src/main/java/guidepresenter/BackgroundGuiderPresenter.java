package guidepresenter;

import guideview.BackgroundGuiderView;
import mvp.BasePresenter;

/**
 * The guide is the server's web page: there is nothing to present.
 */
public class BackgroundGuiderPresenter extends BasePresenter<BackgroundGuiderView, BackgroundGuiderPresenter> {
    public BackgroundGuiderPresenter(BackgroundGuiderView view) {
        super(view);
    }
}
