/*
 * Binds an UpgradeIdleView to the base presenter; release is empty because the class holds no
 * state of its own.
 */
package ota.firmware;

import base.BasePresenter;
import ui.UpgradeIdleView;

public class UpgradeIdlePresenter extends BasePresenter<UpgradeIdleView, UpgradeIdlePresenter> {
    public UpgradeIdlePresenter(UpgradeIdleView view) {
        super(view);
    }

    @Override
    public void release() {
    }
}
