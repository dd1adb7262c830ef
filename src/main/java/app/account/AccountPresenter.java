/*
 * Drives the account screens. Each public action builds a request bean from its arguments or from
 * the stored user. It hands that bean to the shared AccountRepository with an anonymous callback
 * and turns the reply into one call on the view. Most replies follow one shape: an OK code leads
 * to a success call, a null reply reports ErrorCode.NetworkError, and any other code goes to
 * showError unchanged. Some actions chain: checkRegistered may go on to sendVerifyCode. A
 * successful login or guest bind feeds saveUserData, which reaches updateUserProfile, directly or
 * through uploadAvatar when the avatar is a local file.
 */
package app.account;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.AccountCancellationReq;
import com.rd.rdhttp.bean.http.user.SendVerifyCodeReq;
import com.rd.rdhttp.bean.http.user.UserAuthReq;
import com.rd.rdhttp.bean.http.user.UserQueryRegisterReq;
import com.rd.rdhttp.bean.http.user.UserUpdateReq;
import com.rd.rdhttp.bean.other.UserLoginData;

import app.http.HttpCallback;
import api.AvatarUploader;
import app.json.JsonHelper;
import app.mvp.BasePresenter;
import app.repository.AccountRepository;
import app.sync.BandConnector;
import app.utils.Logger;
import app.utils.Md5Utils;
import app.utils.StringUtils;
import contract.AccountView;

import java.io.File;

public class AccountPresenter extends BasePresenter<AccountView, AccountPresenter> {

    /**
     * Created once in the constructor and shared by every request below. The avatar upload is the
     * one exception: it builds its own AvatarUploader.
     */
    public final AccountRepository repository;

    public AccountPresenter(AccountView viewer) {
        super(viewer);
        repository = new AccountRepository();
    }

    @Override
    public void onDetach() {
    }

    /**
     * The request carries the stored user's id and the code the user typed. When no user is
     * stored, nothing is sent and the view gets no callback at all.
     */
    public void cancelAccount(String code) {
        UserBean user = viewer.getUserDataManager().getUser();
        if (user != null) {
            AccountCancellationReq req = new AccountCancellationReq();
            req.setUserId(user.getUserId());
            req.setCode(code);
            repository.cancelAccount(req, new HttpCallback<Response<String>>() {
                @Override
                public void onResponse(Response<String> response) {
                    if (response != null && response.getCode() == ErrorCode.Ok.getCode()) {
                        viewer.onSuccess();
                    } else if (response == null) {
                        viewer.showError(ErrorCode.NetworkError.getCode());
                    } else {
                        viewer.showError(response.getCode());
                    }
                }

                @Override
                public void onFailure(FailBean b) {
                    // A failure that comes with a null FailBean or an empty message is dropped
                    // without any call on the view. Every onFailure below keeps the same rule,
                    // except the one in uploadAvatar.
                    if (b != null && !StringUtils.isEmpty(b.getMessage())) {
                        viewer.showError(ErrorCode.NetworkError.getCode());
                    }
                }
            });
        }
    }

    /**
     * A successful login is not reported straight to the view. The data goes to saveUserData, so
     * the view first hears onTokenReceived and later the profile update's onSuccess.
     */
    public void loginByPassword(boolean isEmail, String countryCode, final String username, String password, String verifyCode) {
        UserAuthReq req = new UserAuthReq();
        // Email logins send type 0. Every other login, meaning a phone number, sends type 1. The
        // register, reset and guest requests below use the same mapping.
        req.setLoginType((isEmail ? 0 : 1));
        req.setCountryCode(countryCode);
        req.setUserName(username);
        req.setCode(verifyCode);
        // The request never holds the password as typed, only the result of Md5Utils.md5WithMask.
        req.setUserPwd(Md5Utils.md5WithMask(password));
        repository.login(req, new HttpCallback<Response<UserLoginData>>() {
            @Override
            public void onResponse(Response<UserLoginData> response) {
                if (response != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    saveUserData(response.getData());
                } else if (response == null) {
                    viewer.showError(ErrorCode.NetworkError.getCode());
                } else {
                    viewer.showError(response.getCode());
                }
            }

            @Override
            public void onFailure(FailBean b) {
                if (b != null && !StringUtils.isEmpty(b.getMessage())) {
                    viewer.showError(ErrorCode.NetworkError.getCode());
                }
            }
        });
    }

    /**
     * Builds the same request as loginByPassword but sends it through repository.loginByCode. On
     * success the login data goes to the view through onRegisterSuccess and is not saved here.
     */
    public void loginByCode(boolean isEmail, String countryCode, final String username, String password, String verifyCode) {
        UserAuthReq req = new UserAuthReq();
        req.setLoginType((isEmail ? 0 : 1));
        req.setCountryCode(countryCode);
        req.setUserName(username);
        req.setCode(verifyCode);
        req.setUserPwd(Md5Utils.md5WithMask(password));
        repository.loginByCode(req, new HttpCallback<Response<UserLoginData>>() {
            @Override
            public void onResponse(Response<UserLoginData> response) {
                if (response != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    // An OK reply without data is shown as a network error instead of handing null
                    // to the view.
                    if (response.getData() != null) {
                        viewer.onRegisterSuccess(response.getData());
                    } else {
                        viewer.showError(ErrorCode.NetworkError.getCode());
                    }
                } else if (response == null) {
                    viewer.showError(ErrorCode.NetworkError.getCode());
                } else {
                    viewer.showError(response.getCode());
                }
            }

            @Override
            public void onFailure(FailBean b) {
                if (b != null && !StringUtils.isEmpty(b.getMessage())) {
                    viewer.showError(ErrorCode.NetworkError.getCode());
                }
            }
        });
    }

    /**
     * Uses the same request shape as the logins. On an OK reply it reports a bare onSuccess, with
     * no data.
     */
    public void resetPassword(boolean isEmail, String countryCode, final String username, String password, String verifyCode) {
        UserAuthReq req = new UserAuthReq();
        req.setLoginType((isEmail ? 0 : 1));
        req.setCountryCode(countryCode);
        req.setUserName(username);
        req.setCode(verifyCode);
        req.setUserPwd(Md5Utils.md5WithMask(password));
        repository.resetPassword(req, new HttpCallback<Response<String>>() {
            @Override
            public void onResponse(Response<String> response) {
                if (response != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    viewer.onSuccess();
                } else if (response == null) {
                    viewer.showError(ErrorCode.NetworkError.getCode());
                } else {
                    viewer.showError(response.getCode());
                }
            }

            @Override
            public void onFailure(FailBean b) {
                if (b != null && !StringUtils.isEmpty(b.getMessage())) {
                    viewer.showError(ErrorCode.NetworkError.getCode());
                }
            }
        });
    }

    /**
     * Delegates to checkRegistered and adds nothing else.
     */
    public void queryAccountState(String username, boolean isRegister) {
        checkRegistered(username, isRegister);
    }

    /**
     * Starts the verification code flow only when the account's state suits the flow. It checks
     * whether the username is already registered before anything else.
     */
    public final void checkRegistered(final String username, final boolean isRegister) {
        UserQueryRegisterReq req = new UserQueryRegisterReq();
        req.setUserName(username);
        repository.queryRegister(req, new HttpCallback<Response<Boolean>>() {
            @Override
            public void onResponse(Response<Boolean> response) {
                if (response != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    // Example outcomes: registering with a new name sends a code, and registering
                    // with a taken name calls onAlreadyExists. For any other flow, a known name
                    // sends a code and an unknown name calls onUserNotExist.
                    if (isRegister) {
                        if (!response.getData()) {
                            sendVerifyCode(username);
                        } else {
                            viewer.onAlreadyExists();
                        }
                    } else {
                        if (response.getData()) {
                            sendVerifyCode(username);
                        } else {
                            viewer.onUserNotExist();
                        }
                    }
                } else if (response == null) {
                    viewer.showError(ErrorCode.NetworkError.getCode());
                } else {
                    viewer.showError(response.getCode());
                }
            }

            @Override
            public void onFailure(FailBean b) {
                if (b != null && !StringUtils.isEmpty(b.getMessage())) {
                    viewer.showError(ErrorCode.NetworkError.getCode());
                }
            }
        });
    }

    /**
     * Merges the server's login data into the user held by the view's data manager and persists
     * it. It then pushes the local profile back to the server.
     */
    public final void saveUserData(UserLoginData s) {
        UserBean u = viewer.getUserDataManager().getUser();
        u.setUserId(s.getUserId());
        u.setAccount(s.getUserName());
        u.setToken(s.getToken());
        // A nickname already stored locally wins. The server's nickname is used only when the
        // stored one is empty.
        u.setNickName(StringUtils.isEmpty(u.getNickName()) ? s.getNickname() : u.getNickName());
        u.setPlatform("0");
        Logger.error("HTTP_LOG userId=" + s.getUserId());
        // The merged user is saved before the token is handed to the view. The profile and avatar
        // requests then start only after both steps.
        viewer.getUserDataManager().saveUser(u);
        viewer.onTokenReceived(u.getToken());
        // Only a picture on the phone is uploaded; without one (none picked, or already a URL)
        // the profile goes up as it is.
        if (new File(u.getAvatar()).isFile()) {
            uploadAvatar(u);
        } else {
            updateUserProfile(u);
        }
    }

    /**
     * Reconnects the band only while the view reports a connection. Otherwise it does nothing.
     */
    public void reconnectBand() {
        if (viewer.isConnected()) {
            BandConnector.connect(viewer.getContext(), viewer.getDeviceEvent().getBleBase());
        }
    }

    /**
     * Copies gender, step goal, height, nickname and weight from the user into the update request.
     * The avatar is not part of this request. An OK reply ends the login chain with onSuccess.
     */
    public final void updateUserProfile(UserBean user) {
        UserUpdateReq req = new UserUpdateReq();
        req.setGender(user.getSex());
        req.setGoalNum(user.getStep_goal());
        req.setHeight(user.getHeight());
        req.setNickname(user.getNickName());
        req.setWeight(user.getWeight());
        repository.updateUser(req, new HttpCallback<Response<String>>() {
            @Override
            public void onResponse(Response<String> response) {
                if (response != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    viewer.onSuccess();
                } else if (response == null) {
                    viewer.showError(ErrorCode.NetworkError.getCode());
                } else {
                    viewer.showError(response.getCode());
                }
            }

            @Override
            public void onFailure(FailBean b) {
                if (b != null && !StringUtils.isEmpty(b.getMessage())) {
                    viewer.showError(ErrorCode.NetworkError.getCode());
                }
            }
        });
    }

    /**
     * Success is reported through onRequestSuccess, not onSuccess, so the view can tell a sent
     * code apart from a finished action.
     */
    public final void sendVerifyCode(String usernme) {
        SendVerifyCodeReq req = new SendVerifyCodeReq();
        req.setUserName(usernme);
        repository.sendVerifyCode(req, new HttpCallback<Response<String>>() {
            @Override
            public void onResponse(Response<String> response) {
                if (response != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    viewer.onRequestSuccess();
                } else if (response == null) {
                    viewer.showError(ErrorCode.NetworkError.getCode());
                } else {
                    viewer.showError(response.getCode());
                }
            }

            @Override
            public void onFailure(FailBean b) {
                if (b != null && !StringUtils.isEmpty(b.getMessage())) {
                    viewer.showError(ErrorCode.NetworkError.getCode());
                }
            }
        });
    }

    /**
     * Whatever the upload outcome, the profile update still runs. Example: an OK reply, a non-OK
     * reply, a null reply or a failure each end in updateUserProfile. Only the OK reply changes
     * the avatar.
     */
    public final void uploadAvatar(UserBean user) {
        AvatarUploader avatarUploader = new AvatarUploader();
        avatarUploader.upload(new File(user.getAvatar()), new HttpCallback<Response<String>>() {
            @Override
            public void onResponse(Response<String> response) {
                if (response != null) {
                    Logger.info("file upload : " + new JsonHelper().toJson(response));
                    if (response.getCode() == ErrorCode.Ok.getCode()) {
                        // On OK the local file path is replaced by the string the server returned.
                        // Any other reply leaves the path as it was.
                        user.setAvatar(response.getData());
                    }
                    updateUserProfile(user);
                } else {
                    updateUserProfile(user);
                }
            }

            @Override
            public void onFailure(FailBean b) {
                updateUserProfile(user);
            }
        });
    }

    /**
     * Creates the account without logging in: no token or user data is stored. The view first gets
     * onAccountChanged with the username, then onSuccess.
     */
    public void register(boolean isEmail, String countryCode, final String username, String password, String vcode) {
        UserAuthReq req = new UserAuthReq();
        req.setLoginType((isEmail ? 0 : 1));
        req.setCountryCode(countryCode);
        req.setUserName(username);
        req.setCode(vcode);
        req.setUserPwd(Md5Utils.md5WithMask(password));
        repository.register(req, new HttpCallback<Response<String>>() {
            @Override
            public void onResponse(Response<String> response) {
                if (response != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    viewer.onAccountChanged(username);
                    viewer.onSuccess();
                } else if (response == null) {
                    viewer.showError(ErrorCode.NetworkError.getCode());
                } else {
                    viewer.showError(response.getCode());
                }
            }

            @Override
            public void onFailure(FailBean b) {
                if (b != null && !StringUtils.isEmpty(b.getMessage())) {
                    viewer.showError(ErrorCode.NetworkError.getCode());
                }
            }
        });
    }

    /**
     * Binds an account to the guest: the server makes the account and logs it in, and the guest's
     * nickname and avatar go with it (saveUserData).
     */
    public void registerGuest(boolean isEmail, String countryCode, final String username, String password, String vcode) {
        UserAuthReq req = new UserAuthReq();
        req.setLoginType((isEmail ? 0 : 1));
        req.setCountryCode(countryCode);
        req.setUserName(username);
        req.setCode(vcode);
        req.setUserPwd(Md5Utils.md5WithMask(password));
        repository.registerGuest(req, new HttpCallback<Response<UserLoginData>>() {
            @Override
            public void onResponse(Response<UserLoginData> response) {
                // Data is checked here as well. An OK reply with no data falls to the last branch
                // and is passed to showError with its own code.
                if (response != null && response.getCode() == ErrorCode.Ok.getCode() && response.getData() != null) {
                    saveUserData(response.getData());
                } else if (response == null) {
                    viewer.showError(ErrorCode.NetworkError.getCode());
                } else {
                    viewer.showError(response.getCode());
                }
            }

            @Override
            public void onFailure(FailBean b) {
                if (b != null && !StringUtils.isEmpty(b.getMessage())) {
                    viewer.showError(ErrorCode.NetworkError.getCode());
                }
            }
        });
    }
}
