/*
 * Delivers a single received BreatheBean to the implementing view.
 */
package device.callback;

import com.rd.rdlitepal.bean.table.BreatheBean;

import app.mvp.BaseModel;

/**
 * breathe request callback
 */
public interface BreatheCallback extends BaseModel {

    void onBreatheReceived(BreatheBean breathe);
}
