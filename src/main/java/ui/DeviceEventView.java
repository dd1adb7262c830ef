package ui;

import android.content.Context;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import mvp.BaseModel;

/**
 * The home tab as DeviceEventPresenter sees it (app.listener.HomeTabListener is this type under
 * the name HomeTabsFragment implements).
 */
public interface DeviceEventView extends BaseModel {

    Context getHostContext();

    ChangesDeviceEvent getDeviceEvent();
}
