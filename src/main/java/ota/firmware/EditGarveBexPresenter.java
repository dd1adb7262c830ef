package ota.firmware;

import contract.EditWatchDialView;
import mvp.BasePresenter;

/**
 * Presenter of the dial date-style screen; the screen does its work itself.
 */
public class EditGarveBexPresenter extends BasePresenter<EditWatchDialView, EditGarveBexPresenter> {
    public EditGarveBexPresenter(EditWatchDialView view) {
        super(view);
    }
}
