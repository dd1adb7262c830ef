package ec;

import mvp.BaseModel;

/**
 * The sport pager screen. Its presenter asks nothing of it.
 */
public interface SportView extends BaseModel {
}
