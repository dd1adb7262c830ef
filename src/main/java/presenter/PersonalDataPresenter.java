package presenter;

import com.rd.rdbluetooth.bean.UserBean;

import app.presenter.device.AvatarPresenter;
import app.sync.DeviceSyncDispatcher;
import contract.PersonalDataView;
import mvp.BasePresenter;

public class PersonalDataPresenter extends BasePresenter<PersonalDataView, PersonalDataPresenter> {
    private AvatarPresenter avatarPresenter;

    public PersonalDataPresenter(PersonalDataView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        if (avatarPresenter != null) {
            avatarPresenter.detachView();
        }
    }

    /**
     * Sends sex, height, weight and step goal to the watch; false when it is not connected.
     */
    public boolean updateUser(UserBean user) {
        return DeviceSyncDispatcher.syncUserProfile(view.getContext(), view.getChangesDeviceEvent(), user);
    }

    /**
     * Saves the picked avatar (the screen names it so): uploaded for an account, kept locally
     * for a guest, as the Me tab does.
     */
    public void updateNickName(String avatarPath, UserBean user, boolean isGuest) {
        if (avatarPresenter == null) {
            avatarPresenter = new AvatarPresenter(view);
        }
        avatarPresenter.uploadAvatar(avatarPath, user, isGuest);
    }
}
