package device.callback;

import app.mvp.BaseModel;
import app.steps.StepSummary;

/**
 * callback for receiving step occur data
 */
public interface DayCallback extends BaseModel {

    /**
     * Delivers one StepSummary per call.
     */
    void onDayDataReady(StepSummary summary);

}
