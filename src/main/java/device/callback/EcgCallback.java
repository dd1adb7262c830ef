/*
 * Hands the loaded list of EcgBean records to the implementing view.
 */
package device.callback;

import com.rd.rdlitepal.bean.table.EcgBean;

import app.mvp.BaseModel;

import java.util.List;

/**
 * ecg data request callback
 */
public interface EcgCallback extends BaseModel {

    void onEcgLoaded(List<EcgBean> ecgs);
}
