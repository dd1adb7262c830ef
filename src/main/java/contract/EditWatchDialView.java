package contract;

import mvp.BaseModel;

/**
 * The dial date-style screen. Its presenter asks nothing of it.
 */
public interface EditWatchDialView extends BaseModel {
}
