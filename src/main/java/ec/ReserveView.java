package ec;

import mvp.BaseModel;

/**
 * The workout settings screen. Its presenter asks nothing of it.
 */
public interface ReserveView extends BaseModel {
}
