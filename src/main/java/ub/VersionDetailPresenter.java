package ub;

import dc.VersionDetailView;
import mvp.BasePresenter;

/**
 * The version detail screen does its work itself (server switch, log export).
 */
public class VersionDetailPresenter extends BasePresenter<VersionDetailView, VersionDetailPresenter> {
    public VersionDetailPresenter(VersionDetailView view) {
        super(view);
    }
}
