/*
 * Sends a third-party login request for the guide screen and forwards the result code and login
 * data to GuideView. A null response becomes the network-error code with null data, and failures
 * pass through handleOtherFailure. Unlike LoginPresenter, these callbacks do not consult
 * isViewDetached before calling the view.
 */
package app.account;

import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.UserOtherLoginReq;
import com.rd.rdhttp.bean.other.OtherLoginBackData;
import com.rd.rdhttp.bean.other.UserLoginData;

import app.base.BasePresenter;
import app.http.HttpCallback;
import app.repository.AccountRepository;
import app.ui.GuideView;

public class OtherLoginPresenter extends BasePresenter<GuideView, OtherLoginPresenter> {

	public OtherLoginPresenter(GuideView baseView) {
		super(baseView);
	}

	public void otherLogin(OtherLoginBackData userBean, String platform) {
		UserOtherLoginReq userOtherLoginReq = new UserOtherLoginReq();
		// The caller's user id becomes the open id, so userBean must be non-null.
		userOtherLoginReq.setOpenId(userBean.getUserId());
		userOtherLoginReq.setAvatar(userBean.getAvatar());
		userOtherLoginReq.setNickname(userBean.getNickname());
		userOtherLoginReq.setPlatform(platform);
		AccountRepository accountRepository = new AccountRepository();
		accountRepository.otherLogin(userOtherLoginReq, new HttpCallback<Response<UserLoginData>>() {
			@Override
			public void onSuccess(Response<UserLoginData> data) {
				if (data == null) {
					view.onOtherLoginResult(ErrorCode.NetworkError.getCode(), null);
				} else {
					view.onOtherLoginResult(data.getCode(), data.getData());
				}
			}

			@Override
			public void onFailure(FailBean failBean) {
				// Calls the view directly, with no detached-view check.
				handleOtherFailure(failBean);
			}
		});
	}

	/**
	 * A null FailBean is swapped for one marked ErrorCode.NetworkError, so onFail never gets null.
	 */
	public final void handleOtherFailure(FailBean failBean) {
		// No failure details: report it as a network error
		if (failBean == null) {
			failBean = new FailBean();
			failBean.setErrorCode(ErrorCode.NetworkError);
		}
		view.onFail(failBean);
	}

	@Override
	public void release() {

	}
}
