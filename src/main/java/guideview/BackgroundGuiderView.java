package guideview;

import mvp.BaseModel;

/**
 * The background-protection guide page; it reports nothing to its presenter.
 */
public interface BackgroundGuiderView extends BaseModel {
}
