/*
 * Presenter for the Bluetooth-call guide; it adds nothing beyond passing the view to
 * BasePresenter.
 */
package devicepresenter;

import base.BasePresenter;
import deviceview.BluetoothCallView;

public class BluetoothCallPresenter extends BasePresenter<BluetoothCallView, BluetoothCallPresenter> {
    public BluetoothCallPresenter(BluetoothCallView view) {
        super(view);
    }
}
