package contract;

import android.content.Context;

import com.rd.rdbluetooth.bean.DrinkingBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import mvp.BaseModel;

/**
 * Drinking reminder screen as its presenter sees it.
 */
public interface DrinkingView extends BaseModel {
    Context getContext();

    ChangesDeviceEvent getDeviceEvent();

    void showDrinking(DrinkingBean bean);
}
