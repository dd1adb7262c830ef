/*
 * Receives the loaded workout list and gives its presenter the device-change event it holds.
 */
package ec;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdlitepal.bean.table.SportBean;

import java.util.List;

import mvp.BaseModel;

/**
 * The workout history list.
 */
public interface SportHistoryView extends BaseModel {
    void onSportListLoaded(List<SportBean> list);

    ChangesDeviceEvent getDeviceChangeEvent();
}
