package presenter;

import contract.PermissionsSettingView;
import mvp.BasePresenter;

public class PermissionsSettingPresenter extends BasePresenter<PermissionsSettingView, PermissionsSettingPresenter> {
    public PermissionsSettingPresenter(PermissionsSettingView view) {
        super(view);
    }

    /**
     * The screen shows the permission states it reads itself; there is nothing more to refresh.
     */
    public void refresh() {
    }
}
