/*
 * Ties an AddressBookEditView to the base presenter through its constructor and declares no
 * methods of its own.
 */
package ota.firmware;

import base.BasePresenter;
import yb.AddressBookEditView;

public class AddressBookEditPresenter extends BasePresenter<AddressBookEditView, AddressBookEditPresenter> {
    public AddressBookEditPresenter(AddressBookEditView view) {
        super(view);
    }
}
