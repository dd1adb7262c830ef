/*
 * The presenter reads the Context and ChangesDeviceEvent to send a saved setting, and hands the
 * cached setting to showNoDisturbing.
 */
package devicecontract;

import android.content.Context;

import com.rd.rdbluetooth.bean.NoDisturbingBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import mvp.BaseModel;

/**
 * Do-not-disturb screen as its presenter sees it.
 */
public interface NotDisturbView extends BaseModel {
    Context getContext();

    ChangesDeviceEvent getChangesDeviceEvent();

    void showNoDisturbing(NoDisturbingBean bean);
}
