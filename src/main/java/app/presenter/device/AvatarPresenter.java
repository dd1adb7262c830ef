/*
 * Saves a new avatar for a user, either by uploading the image file or by storing a local path. If
 * GattUuids reports that upload is enabled and the call is not flagged isPhone, the file goes
 * through AvatarUploader and the URL returned by the server is stored. Otherwise the view's own
 * avatar path is stored directly. Both branches end in updateAvatar, which writes the path onto
 * the user field and persists it through the view's repository, so uploadAvatar must set user
 * before updateAvatar can run.
 */
package app.presenter.device;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;

import app.utils.BitmapScaler;
import app.utils.StringUtils;

import java.io.File;

import api.AvatarUploader;
import ble.gatt.GattUuids;
import app.http.HttpCallback;
import mvp.BasePresenter;
import ui.AvatarView;

/**
 * 修改头像业务
 *
 */

public class AvatarPresenter extends BasePresenter<AvatarView,AvatarPresenter> {

    public AvatarPresenter(AvatarView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    public void uploadAvatar(String avatarPath, UserBean userBean, boolean isPhone) {
        // An invalid path returns at once, with no loading indicator and no message to the view.
        if (BitmapScaler.isValidPath(avatarPath)) {
            // Stored before either branch because updateAvatar, including the call from the
            // asynchronous success callback, reads this field.
            this.user = userBean;
            if (GattUuids.getInstance().isUploadEnabled() && !isPhone) {
                view.showLoading();
                AvatarUploader avatarRequestHandler = new AvatarUploader();
                avatarRequestHandler.upload(new File(avatarPath), new HttpCallback<Response<String>>() {
                    @Override
                    public void onFailure(FailBean failBean) {
                        if (isDetached()) {
                            return;
                        }
                        view.refreshAvatar();
                        view.dismissLoading();
                        view.showUploadError();
                    }

                    @Override
                    public void onSuccess(Response<String> result) {
                        if (isDetached()) {
                            return;
                        }
                        // Success needs a response, non-null data and a code equal to
                        // ErrorCode.Ok; anything else shows the upload error, and loading is
                        // dismissed in both cases.
                        if (result != null && result.getData() != null && result.getCode() == ErrorCode.Ok.getCode()) {
                            String imageUrl = result.getData();
                            updateAvatar(imageUrl);
                            view.showSaveSuccess();
                            view.refreshAvatar();
                        } else {
                            view.showUploadError();
                        }
                        view.dismissLoading();
                    }
                });
            } else {
                // The local branch saves the path the view reports, not the avatarPath argument.
                updateAvatar(view.getAvatarPath());
                view.showSaveSuccess();
            }
        }
    }

    public UserBean user;

    public final void updateAvatar(String avatarPath) {
        // An empty path leaves the user unchanged and saves nothing.
        if (StringUtils.isEmpty(avatarPath)) {
            return;
        }
        user.setAvatar(avatarPath);
        view.getRepository().saveUser(user);
    }
}
