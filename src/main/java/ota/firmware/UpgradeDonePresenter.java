/*
 * Binds an UpgradeDoneView to the base presenter; release is empty because the class holds no
 * state of its own.
 */
package ota.firmware;

import base.BasePresenter;
import ui.UpgradeDoneView;

public class UpgradeDonePresenter extends BasePresenter<UpgradeDoneView, UpgradeDonePresenter> {
    public UpgradeDonePresenter(UpgradeDoneView view) {
        super(view);
    }

    @Override
    public void release() {
    }
}
