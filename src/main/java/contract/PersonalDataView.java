package contract;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import ui.AvatarView;

/**
 * The personal data screen: the watch the profile goes to, and the avatar it saves, under the
 * screen's own words for AvatarPresenter's calls (getPageName the avatar path, checkLogin the saved
 * notice, refreshHeadPortrait, onRequestFail the upload error).
 */
public interface PersonalDataView extends AvatarView {
    ChangesDeviceEvent getChangesDeviceEvent();

    String getPageName();

    void checkLogin();

    void refreshHeadPortrait();

    void onRequestFail();

    @Override
    default String getLanguage() {
        return getPageName();
    }

    @Override
    default void updateLanguage() {
        checkLogin();
    }

    @Override
    default void refreshAvatar() {
        refreshHeadPortrait();
    }

    @Override
    default void onRequestFailed() {
        onRequestFail();
    }
}
