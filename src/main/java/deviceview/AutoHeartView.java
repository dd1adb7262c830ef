package deviceview;

import android.content.Context;

import com.rd.rdbluetooth.bean.AutoHeartBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import mvp.BaseModel;

/**
 * Automatic heart-rate window screen as its presenter sees it.
 */
public interface AutoHeartView extends BaseModel {
    Context getContext();

    ChangesDeviceEvent getDeviceEvent();

    void showAutoHeart(AutoHeartBean bean);
}
