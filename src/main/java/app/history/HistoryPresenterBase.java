/*
 * Subclass-only presenter base whose protected constructor passes BasePresenter a null argument.
 */
package app.history;

import app.mvp.BaseModel;
import app.mvp.BasePresenter;

public class HistoryPresenterBase extends BasePresenter<BaseModel, HistoryPresenterBase> {

    protected HistoryPresenterBase() {
        super(null);
    }
}
