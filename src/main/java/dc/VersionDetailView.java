package dc;

import mvp.BaseModel;

/**
 * The version detail (developer) screen; it reports nothing to its presenter.
 */
public interface VersionDetailView extends BaseModel {
}
