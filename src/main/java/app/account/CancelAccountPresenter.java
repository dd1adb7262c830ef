/*
 * Requests cancellation of the stored user's account and passes the outcome to the view. It fills
 * an AccountCancellationRes from any non-null reply and replaces a missing FailBean with a network
 * error. Replies that arrive after the view detached are ignored.
 */
package app.account;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.AccountCancellationReq;
import com.rd.rdhttp.bean.http.user.AccountCancellationRes;

import app.notification.PrefsManager;
import app.http.HttpCallback;
import app.mvp.BasePresenter;
import app.repository.AccountRepository;
import contract.CancelAccountView;

public class CancelAccountPresenter extends BasePresenter<CancelAccountView, CancelAccountPresenter> {

    public CancelAccountPresenter(CancelAccountView viewer) {
        super(viewer);
    }

    @Override
    public void onDetach() {

    }

    /**
     * With no data manager or no stored user, the view gets onCancelFailed with an empty FailBean
     * at once, and no request is sent. Each call creates its own AccountRepository.
     */
    public void cancelAccount() {
        PrefsManager eb = viewer.getUserDataManager();
        if (eb != null) {
            UserBean user = eb.getUser();
            if (user != null) {
                AccountCancellationReq req = new AccountCancellationReq();
                req.setUserId(user.getUserId());
                new AccountRepository().requestCancellation(req, new HttpCallback<Response<String>>() {
                    @Override
                    public void onResponse(Response<String> response) {
                        // A reply after the view is gone is dropped, so the view is never called
                        // once detached.
                        if (isViewDetached())
                            return;
                        AccountCancellationRes res = new AccountCancellationRes();
                        if (response == null) {
                            res.setCode(ErrorCode.NetworkError.getCode());
                        } else {
                            res.setCode(response.getCode());
                            res.setData(response.getData());
                        }
                        // onCancelSuccess is called for every non-null reply, whatever its code.
                        // The view must check the code: a null reply arrives here with
                        // ErrorCode.NetworkError set.
                        viewer.onCancelSuccess(res);
                    }

                    @Override
                    public void onFailure(FailBean b) {
                        if (isViewDetached())
                            return;
                        // A null failure becomes a FailBean with ErrorCode.NetworkError, so
                        // onCancelFailed never receives null from this callback.
                        if (b == null) {
                            b = new FailBean();
                            b.setErrorCode(ErrorCode.NetworkError);
                        }
                        viewer.onCancelFailed(b);
                    }
                });
            } else {
                viewer.onCancelFailed(new FailBean());
            }
        } else {
            viewer.onCancelFailed(new FailBean());
        }
    }

    /**
     * Only tells the view; nothing is cleared or sent here.
     */
    public void logout() {
        viewer.onLogoutSuccess();
    }
}
