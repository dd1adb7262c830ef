/*
 * Handles password login and third-party login. Each method sends its request through a new
 * AccountRepository. On success, it forwards the response code and UserLoginData to the view,
 * using the network-error code and null data when the response is null. Both requests send
 * failures to handleLoginFailure. Callbacks stop early once isViewDetached reports true.
 */
package app.account;

import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.UserLoginReq;
import com.rd.rdhttp.bean.http.user.UserOtherLoginReq;
import com.rd.rdhttp.bean.other.OtherLoginBackData;
import com.rd.rdhttp.bean.other.UserLoginData;

import app.base.BasePresenter;
import app.http.HttpCallback;
import app.repository.AccountRepository;
import app.ui.LoginView;
import app.utils.Md5Utils;

public class LoginPresenter extends BasePresenter<LoginView, LoginPresenter> {

	public LoginPresenter(LoginView baseView) {
		super(baseView);
	}

	public void login(String userName, String pwd, boolean isUsernameLogin, String countryCode) {
		UserLoginReq userLoginReq = new UserLoginReq();
		// The login type is "0" for user-name login and "1" otherwise. The same userName field
		// carries whichever identifier the caller passes.
		userLoginReq.setLoginType(isUsernameLogin ? "0" : "1");
		userLoginReq.setCountryCode(countryCode);
		userLoginReq.setUserName(userName);
		// The password is hashed with Md5Utils.md5WithMask before it is put on the request; the
		// plain value is never set.
		userLoginReq.setUserPwd(Md5Utils.md5WithMask(pwd));
		AccountRepository accountRepository = new AccountRepository();
		accountRepository.login(userLoginReq, new HttpCallback<Response<UserLoginData>>() {
			@Override
			public void onSuccess(Response<UserLoginData> data) {
				if (isViewDetached()) {
					return;
				}
				if (data == null) {
					view.onLoginSuccess(ErrorCode.NetworkError.getCode(), null);
				} else {
					view.onLoginSuccess(data.getCode(), data.getData());
				}
			}

			@Override
			public void onFailure(FailBean failBean) {
				if (isViewDetached()) {
					return;
				}
				handleLoginFailure(failBean);
			}
		});
	}

	/**
	 * userBean must be non-null. Its user id is sent as the open id, together with the avatar,
	 * nickname and platform string.
	 */
	public void otherLogin(OtherLoginBackData userBean, String platform) {
		UserOtherLoginReq userOtherLoginReq = new UserOtherLoginReq();
		userOtherLoginReq.setOpenId(userBean.getUserId());
		userOtherLoginReq.setAvatar(userBean.getAvatar());
		userOtherLoginReq.setNickname(userBean.getNickname());
		userOtherLoginReq.setPlatform(platform);
		AccountRepository accountRepository = new AccountRepository();
		accountRepository.otherLogin(userOtherLoginReq, new HttpCallback<Response<UserLoginData>>() {
			@Override
			public void onSuccess(Response<UserLoginData> data) {
				if (isViewDetached()) {
					return;
				}
				if (data == null) {
					view.onOtherLoginResult(ErrorCode.NetworkError.getCode(), null);
				} else {
					view.onOtherLoginResult(data.getCode(), data.getData());
				}
			}

			@Override
			public void onFailure(FailBean failBean) {
				if (isViewDetached()) {
					return;
				}
				handleLoginFailure(failBean);
			}
		});
	}

	/**
	 * Shared by both login paths. A null FailBean is replaced with one carrying
	 * ErrorCode.NetworkError so onFail always receives an object.
	 */
	public final void handleLoginFailure(FailBean failBean) {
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
