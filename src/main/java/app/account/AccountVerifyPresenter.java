/*
 * Runs the account verification requests: checking whether a user name is registered, sending a
 * verification code, checking that code, and cancelling the current user's account. Each public
 * method builds a request object, sends it through a new AccountRepository, and passes a callback.
 * On success, the callback forwards the response code to the view, or ErrorCode.NetworkError's
 * code when the response is null. Failures all go through fail. Every callback returns early once
 * isViewDetached reports true, so results that arrive late never touch a detached view.
 */
package app.account;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.AccountCancellationReq;
import com.rd.rdhttp.bean.http.user.AccountCancellationRes;
import com.rd.rdhttp.bean.http.user.SendVerifyCodeReq;
import com.rd.rdhttp.bean.http.user.UserQueryRegisterReq;
import com.rd.rdhttp.bean.http.user.UserQueryRegisterRes;
import com.rd.rdhttp.bean.http.user.VerifyCodeVerificationReq;

import app.base.BasePresenter;
import app.http.HttpCallback;
import app.repository.AccountRepository;
import contract.VerifyView;

public class AccountVerifyPresenter extends BasePresenter<VerifyView, AccountVerifyPresenter> {


	public AccountVerifyPresenter(VerifyView baseView) {
		super(baseView);
	}

	/**
	 * Reports through onQueryRegisterResult in a UserQueryRegisterRes. When the response is null,
	 * only the code is set and the register flag is left at its default.
	 */
	public void queryRegister(String userName) {
		UserQueryRegisterReq userQueryRegisterReq = new UserQueryRegisterReq();
		userQueryRegisterReq.setUserName(userName);
		AccountRepository repository = new AccountRepository();
		repository.queryRegister(userQueryRegisterReq, new HttpCallback<Response<Boolean>>() {
			@Override
			public void onSuccess(Response<Boolean> data) {
				if (isViewDetached()) {
					return;
				}

				UserQueryRegisterRes userQueryRegisterRes = new UserQueryRegisterRes();
				if (data == null) {
					userQueryRegisterRes.setCode(ErrorCode.NetworkError.getCode());
				} else {
					userQueryRegisterRes.setCode(data.getCode());
					userQueryRegisterRes.setRegister(data.getData());
				}
				view.onQueryRegisterResult(userQueryRegisterRes);
			}

			@Override
			public void onFailure(FailBean failBean) {
				if (isViewDetached()) {
					return;
				}
				fail(failBean);
			}
		});
	}

	/**
	 * Only the response code reaches the view; any string payload in the response is dropped.
	 */
	public void sendVerifyCode(String userName) {
		SendVerifyCodeReq sendVerifyCodeReq = new SendVerifyCodeReq();
		sendVerifyCodeReq.setUserName(userName);
		AccountRepository repository = new AccountRepository();
		repository.sendVerifyCode(sendVerifyCodeReq, new HttpCallback<Response<String>>() {
			@Override
			public void onSuccess(Response<String> data) {
				if (isViewDetached()) {
					return;
				}
				if (data == null) {
					view.onSendCodeResult(ErrorCode.NetworkError.getCode());
				} else {
					view.onSendCodeResult(data.getCode());
				}
			}

			@Override
			public void onFailure(FailBean failBean) {
				if (isViewDetached()) {
					return;
				}
				fail(failBean);
			}
		});
	}

	/**
	 * Needs the view to supply a current user, because getUserId is called directly on the
	 * returned UserBean before any request is built.
	 */
	public void cancelAccount() {
		UserBean userBean = view.getInstance().getUser();
		AccountCancellationReq accountCancellationReq = new AccountCancellationReq();
		accountCancellationReq.setUserId(userBean.getUserId());
		AccountRepository accountRepository = new AccountRepository();
		accountRepository.cancelAccount(accountCancellationReq, new HttpCallback<Response<String>>() {
			@Override
			public void onSuccess(Response<String> data) {
				if (isViewDetached()) {
					return;
				}
				AccountCancellationRes accountCancellationRes = new AccountCancellationRes();
				if (data == null) {
					accountCancellationRes.setCode(ErrorCode.NetworkError.getCode());
				} else {
					accountCancellationRes.setCode(data.getCode());
					accountCancellationRes.setData(data.getData());
				}
				// Called for every non-null or null response, including error codes, so the view
				// must check the code rather than treat this call as success.
				view.onCancelSuccess(accountCancellationRes);
			}

			@Override
			public void onFailure(FailBean failBean) {
				if (isViewDetached()) {
					return;
				}

				fail(failBean);
			}
		});
	}

	/**
	 * Sends the user name and code together. As with sendVerifyCode, only the response code is
	 * forwarded and the data string is ignored.
	 */
	public void verifyCode(String userName, String code) {
		VerifyCodeVerificationReq verifyCodeVerificationReq = new VerifyCodeVerificationReq();
		verifyCodeVerificationReq.setUserName(userName);
		verifyCodeVerificationReq.setCode(code);
		AccountRepository accountRepository = new AccountRepository();
		accountRepository.verifyCode(verifyCodeVerificationReq, new HttpCallback<Response<String>>() {
			@Override
			public void onSuccess(Response<String> data) {
				if (isViewDetached()) {
					return;
				}

				if (data == null) {
					view.onVerifyResult(ErrorCode.NetworkError.getCode());
				} else {
					view.onVerifyResult(data.getCode());
				}
			}

			@Override
			public void onFailure(FailBean failBean) {
				if (isViewDetached()) {
					return;
				}
				fail(failBean);
			}
		});
	}

	/**
	 * Shared failure path for all four requests. It is final, so subclasses cannot change how a
	 * missing FailBean becomes a network error.
	 */
	public final void fail(FailBean failBean) {
		// No failure details: report it as a network error
		if (failBean == null) {
			failBean = new FailBean();
			failBean.setErrorCode(ErrorCode.NetworkError);
		}
		view.onFailure(failBean);
	}

	/**
	 * Requests hold no presenter state, because each method creates its own repository, so there
	 * is nothing to free here.
	 */
	@Override
	public void release() {

	}
}
