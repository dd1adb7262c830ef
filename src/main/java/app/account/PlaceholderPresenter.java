/*
 * Binds a GuestLoginView to the base presenter; it sends no requests, and release does nothing.
 */
package app.account;

import app.base.BasePresenter;
import app.ui.GuestLoginView;

public class PlaceholderPresenter extends BasePresenter<GuestLoginView, PlaceholderPresenter> {
	public PlaceholderPresenter(GuestLoginView baseView) {
		super(baseView);
	}

	@Override
	public void release() {

	}
}
