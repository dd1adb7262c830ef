/*
 * Sends a nickname change as a UserUpdateReq through AccountRepository and reports back only while
 * the view is attached. Any server reply, Ok or not, reaches onNickNameSaved with its raw result
 * code; a request that fails outright reaches onFail with its FailBean.
 */
package profile;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.UserUpdateReq;

import app.http.HttpCallback;
import app.repository.AccountRepository;
import mvp.BasePresenter;
import profileview.NickNameView;

public class NickNamePresenter extends BasePresenter<NickNameView, NickNamePresenter> {
    public NickNamePresenter(NickNameView view) {
        super(view);
    }

    /**
     * Saves the nickname of the logged-in user on the server; the screen saves it locally once
     * the server took it.
     */
    public void updateNickName(String nickName, UserBean user) {
        UserUpdateReq req = new UserUpdateReq();
        req.setNickname(nickName);
        new AccountRepository().updateUser(req, new HttpCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!isViewDetached()) {
                    // The code is passed on unchecked, so the view must compare it with ErrorCode
                    // itself before storing the nickname locally.
                    view.onNickNameSaved(response.getCode());
                }
            }

            @Override
            public void onFailure(FailBean failBean) {
                if (!isViewDetached()) {
                    view.onFail(failBean);
                }
            }
        });
    }
}
