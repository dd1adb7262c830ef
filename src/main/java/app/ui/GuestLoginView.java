package app.ui;

import mvp.BaseModel;

/**
 * The guest login screen; its presenter reports nothing.
 */
public interface GuestLoginView extends BaseModel {
}
