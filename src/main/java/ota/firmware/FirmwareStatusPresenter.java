/*
 * Binds a FirmwareStatusView to the shared status-presenter behaviour and adds nothing beyond
 * passing the view to its base.
 */
package ota.firmware;

import base.BaseStatusPresenter;
import ui.FirmwareStatusView;

public class FirmwareStatusPresenter extends BaseStatusPresenter<FirmwareStatusView, FirmwareStatusPresenter> {
    public FirmwareStatusPresenter(FirmwareStatusView view) {
        super(view);
    }
}
