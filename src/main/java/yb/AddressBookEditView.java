package yb;

import mvp.BaseModel;

/**
 * Contact editor; it works on the local list only, so its presenter needs nothing from it.
 */
public interface AddressBookEditView extends BaseModel {
}
