package device;

import mvp.BaseModel;

/**
 * The view DevicePresenter holds.
 */
public interface DeviceView extends BaseModel {
}
