/*
 * Passes BOBean lists to a view, with separate methods for updated and for loaded records.
 */
package device.callback;

import com.rd.rdlitepal.bean.table.BOBean;

import app.mvp.BaseModel;

import java.util.List;

/**
 * callback for receiving BOBean
 */
public interface BoCallback extends BaseModel {

    void onBoUpdated(List<BOBean> heartRates);

    void onBoLoaded(List<BOBean> heartRates);

}
