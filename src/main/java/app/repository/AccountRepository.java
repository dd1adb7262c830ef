package app.repository;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.AccountCancellationReq;
import com.rd.rdhttp.bean.http.user.SendVerifyCodeReq;
import com.rd.rdhttp.bean.http.user.UserAuthReq;
import com.rd.rdhttp.bean.http.user.UserLoginReq;
import com.rd.rdhttp.bean.http.user.UserOtherLoginReq;
import com.rd.rdhttp.bean.http.user.UserQueryRegisterReq;
import com.rd.rdhttp.bean.http.user.UserUpdateReq;
import com.rd.rdhttp.bean.http.user.VerifyCodeVerificationReq;
import com.rd.rdhttp.bean.other.UserLoginData;

import api.UserApi;
import app.http.HttpCallback;
import http.BaseRetrofitManager;

/**
 * The account requests of UserApi.
 */
public class AccountRepository extends BaseRetrofitManager<UserApi> {

    @Override
    public UserApi createApi() {
        return baseRetrofit.create(UserApi.class);
    }

    public void login(UserLoginReq req, HttpCallback<Response<UserLoginData>> callback) {
        execute(api.login(req), callback);
    }

    /**
     * Password login with the fields of a registration request (its code is not sent).
     */
    public void login(UserAuthReq req, HttpCallback<Response<UserLoginData>> callback) {
        UserLoginReq loginReq = new UserLoginReq();
        loginReq.setLoginType(String.valueOf(req.getLoginType()));
        loginReq.setCountryCode(req.getCountryCode());
        loginReq.setUserName(req.getUserName());
        loginReq.setUserPwd(req.getUserPwd());
        login(loginReq, callback);
    }

    public void otherLogin(UserOtherLoginReq req, HttpCallback<Response<UserLoginData>> callback) {
        execute(api.loginWithOther(req), callback);
    }

    /**
     * The reply's data tells whether the account is registered.
     */
    public void queryRegister(UserQueryRegisterReq req, HttpCallback<Response<Boolean>> callback) {
        execute(api.checkUserRegistered(req), callback);
    }

    public void sendVerifyCode(SendVerifyCodeReq req, HttpCallback<Response<String>> callback) {
        execute(api.sendVerifyCode(req), callback);
    }

    public void verifyCode(VerifyCodeVerificationReq req, HttpCallback<Response<String>> callback) {
        execute(api.verifyCode(req), callback);
    }

    /**
     * Deletes the account of a user who has one, confirmed by a verification code.
     */
    public void cancelAccount(AccountCancellationReq req, HttpCallback<Response<String>> callback) {
        execute(api.cancelAccount(req), callback);
    }

    /**
     * Deletes the account of a user without one (guest or third-party sign-in).
     */
    public void requestCancellation(AccountCancellationReq req, HttpCallback<Response<String>> callback) {
        execute(api.deleteUserAccount(req), callback);
    }

    /**
     * Registers with a verification code and logs in.
     */
    public void loginByCode(UserAuthReq req, HttpCallback<Response<UserLoginData>> callback) {
        execute(api.registerUserAuth(req), callback);
    }

    public void resetPassword(UserAuthReq req, HttpCallback<Response<String>> callback) {
        execute(api.updatePassword(req), callback);
    }

    /**
     * Binds an account to the logged-in third-party user.
     */
    public void register(UserAuthReq req, HttpCallback<Response<String>> callback) {
        execute(api.bindUserAuth(req), callback);
    }

    /**
     * Binds an account to the guest, who then logs in with it.
     */
    public void registerGuest(UserAuthReq req, HttpCallback<Response<UserLoginData>> callback) {
        execute(api.bindVisitor(req), callback);
    }

    public void updateUser(UserUpdateReq req, HttpCallback<Response<String>> callback) {
        execute(api.updateUser(req), callback);
    }
}
