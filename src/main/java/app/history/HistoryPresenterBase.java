package app.history;

import app.mvp.BasePresenter;

public class HistoryPresenterBase extends BasePresenter<Object, HistoryPresenterBase> {

    /**
     * Built with no view; the superclass receives null.
     */
    protected HistoryPresenterBase() {
        super(null);
    }
}
