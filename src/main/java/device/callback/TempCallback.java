/*
 * Passes TempBean lists together with the UnitSystem to show them in, with separate methods for
 * updated and for loaded records.
 */
package device.callback;

import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdlitepal.bean.table.TempBean;

import app.mvp.BaseModel;

import java.util.List;

/**
 * callback for receiving TempBeans
 */
public interface TempCallback extends BaseModel {

    void onTempsUpdated(List<TempBean> temps, UnitSystem unitSystem);

    void onTempsLoaded(List<TempBean> temps, UnitSystem unitSystem);
}
