package ota.firmware;

import com.rd.rdbluetooth.bean.AddressBookBean;

import app.sync.DeviceSyncDispatcher;
import base.BasePresenter;
import yb.AddressBookView;

public class AddressBookPresenter extends BasePresenter<AddressBookView, AddressBookPresenter> {
    public AddressBookPresenter(AddressBookView view) {
        super(view);
    }

    /**
     * Sends the contacts; the watch acknowledges each one (OtherEvent 2008). False when the watch
     * is not connected.
     */
    public boolean sendAddressBook(AddressBookBean bean) {
        return DeviceSyncDispatcher.syncAddressBook(view.getContext(), view.currentDeviceEvent(), bean);
    }
}
