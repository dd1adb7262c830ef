/*
 * Passes BPBean lists to a view, with separate methods for updated and for loaded records.
 */
package device.callback;

import com.rd.rdlitepal.bean.table.BPBean;

import app.mvp.BaseModel;

import java.util.List;

/**
 * callback for receiving BPBean
 */
public interface BpCallback extends BaseModel {

    void onBpUpdated(List<BPBean> heartRates);

    void onBpLoaded(List<BPBean> heartRates);
}
