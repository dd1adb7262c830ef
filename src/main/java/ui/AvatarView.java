package ui;

import mvp.BaseModel;

/**
 * The screen whose avatar AvatarPresenter saves. The Me tab names the presenter's calls in its own
 * words (getLanguage for the avatar path, updateLanguage for the saved notice, onRequestFailed for
 * the upload error); the defaults hand them on. app.listener.MeFragmentListener is this type under
 * the name MeFragment implements.
 */
public interface AvatarView extends BaseModel {

    void showLoading();

    void dismissLoading();

    void refreshAvatar();

    String getLanguage();

    void updateLanguage();

    void onRequestFailed();

    default String getAvatarPath() {
        return getLanguage();
    }

    default void showSaveSuccess() {
        updateLanguage();
    }

    default void showUploadError() {
        onRequestFailed();
    }
}
