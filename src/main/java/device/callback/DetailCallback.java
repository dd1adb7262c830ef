package device.callback;

import app.mvp.BaseModel;
import app.steps.DailyStepStats;

/**
 * callback for receiving exercise occur data
 */
public interface DetailCallback extends BaseModel {

    /**
     * Delivers one DailyStepStats per call.
     */
    void onDetailReady(DailyStepStats stats);
}
