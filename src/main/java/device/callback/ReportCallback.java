package device.callback;

import app.model.EcgReportResult;
import app.mvp.BaseModel;

/**
 * callback for receiving ECG report data
 */
public interface ReportCallback extends BaseModel {

    /**
     * Receives one EcgReportResult per call.
     */
    void onReportReceived(EcgReportResult result);
}
