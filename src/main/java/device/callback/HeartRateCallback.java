/*
 * Passes HeartRateBean lists to a view, with one method for updated records and one for loaded
 * records.
 */
package device.callback;

import com.rd.rdlitepal.bean.table.HeartRateBean;

import app.mvp.BaseModel;

import java.util.List;

/**
 * callback for receiving HeartRateBean
 */
public interface HeartRateCallback extends BaseModel {

    void onHeartRateUpdated(List<HeartRateBean> heartRates);

    void onHeartRateLoaded(List<HeartRateBean> heartRates);

}
