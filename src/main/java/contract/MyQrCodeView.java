package contract;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import mvp.BaseModel;

/**
 * My QR card: the watch today's steps come from.
 */
public interface MyQrCodeView extends BaseModel {
    ChangesDeviceEvent getChangesDeviceEvent();
}
