package ec;

import mvp.BaseModel;

/**
 * The countdown before a workout. Its presenter asks nothing of it.
 */
public interface SportCountdownView extends BaseModel {
}
