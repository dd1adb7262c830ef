package deviceview;

import mvp.BaseModel;

/**
 * Bluetooth-call guide; a set of pages with no data.
 */
public interface BluetoothCallView extends BaseModel {
}
