package ec;

import mvp.BaseModel;

/**
 * The workout target screen. Its presenter asks nothing of it.
 */
public interface SportTargetView extends BaseModel {
}
