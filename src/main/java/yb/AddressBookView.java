package yb;

import android.content.Context;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import mvp.BaseModel;

/**
 * Contact list as its presenter sees it.
 */
public interface AddressBookView extends BaseModel {
    Context getContext();

    ChangesDeviceEvent currentDeviceEvent();
}
