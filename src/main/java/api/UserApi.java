/*
 * Declares the Retrofit calls for the account lifecycle: registration, login (password,
 * third-party and visitor), verification codes, binding, password changes and account removal.
 * Every method POSTs one request bean as the body and returns a Call wrapping Response, where the
 * payload is a login result, a Boolean or a plain String. Paths under /open/ and /auth/ are kept
 * distinct, so a caller moving a method between them changes which server route it hits. Callers
 * usually chain these calls: query whether a user exists, send a code, verify it, then register or
 * log in.
 */
package api;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.AccountCancellationReq;
import com.rd.rdhttp.bean.http.user.ForgetPasswordReq;
import com.rd.rdhttp.bean.http.user.SendVerifyCodeReq;
import com.rd.rdhttp.bean.http.user.UserAuthReq;
import com.rd.rdhttp.bean.http.user.UserBindReq;
import com.rd.rdhttp.bean.http.user.UserLoginReq;
import com.rd.rdhttp.bean.http.user.UserOtherLoginReq;
import com.rd.rdhttp.bean.http.user.UserQueryRegisterReq;
import com.rd.rdhttp.bean.http.user.UserRegisterReq;
import com.rd.rdhttp.bean.http.user.UserUpdateReq;
import com.rd.rdhttp.bean.http.user.VerifyCodeVerificationReq;
import com.rd.rdhttp.bean.other.UserLoginData;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户信息相关
 */
public interface UserApi {

    ///api/user/open/register 注册
    @POST("/api/user/open/register")
    Call<Response<UserLoginData>> register(@Body UserRegisterReq userReq);

    //api/user/auth/userUpdate 用户更新
    @POST("/api/user/auth/userUpdate")
    Call<Response<String>> updateUser(@Body UserUpdateReq userReq);
    //api/user/open/login 登入
    @POST("/api/user/open/login")
    Call<Response<UserLoginData>> login(@Body UserLoginReq loginReq);

    //api/user/open/query 查询用户是否存在
    @POST("/api/user/open/query")
    Call<Response<Boolean>> checkUserRegistered(@Body UserQueryRegisterReq queryReq);


    //api/user/open/sendCode 发送验证码
    @POST("/api/user/open/sendCode")
    Call<Response<String>> sendVerifyCode(@Body SendVerifyCodeReq codeReq);

    //api/user/open/verification 校验验证码
    @POST("/api/user/open/verification")
    Call<Response<String>> verifyCode(@Body VerifyCodeVerificationReq codeReq);


    //    /api/user/open/otherlogin
    @POST("/api/user/open/otherlogin")
    Call<Response<UserLoginData>> loginWithOther(@Body UserOtherLoginReq otherLoginReq);


    /**
     * 绑定其他第三方登入
     */
    @POST("/api/user/auth/bind")
    Call<Response<String>> bindAccount(@Body UserBindReq bindReq);

    /**
     * Uses the same UserAuthReq bean as bindVisitor, bindUserAuth and updatePassword, but targets
     * the open registration route and returns UserLoginData like register and login.
     */
    @POST("/api/user/open/userRegister")
    Call<Response<UserLoginData>> registerUserAuth(@Body UserAuthReq bindReq);

    /**
     * Shares AccountCancellationReq with cancelAccount, yet posts to the separate deleteUser
     * route, so the two are not interchangeable.
     */
    @POST("/api/user/auth/deleteUser")
    Call<Response<String>> deleteUserAccount(@Body AccountCancellationReq req);

    /**
     * 用户注销
     */
    @POST("/api/user/auth/delete")
    Call<Response<String>> cancelAccount(@Body AccountCancellationReq req);

    /**-----------------------------用户中心相关绑定---------------------------------*/

    /**
     * 游客登录
     */
    @POST("/api/user/auth/visitorBind")
    Call<Response<UserLoginData>> bindVisitor(@Body UserAuthReq bindReq);

    /**
     * 发送验证码
     * "/api/user/open/sendUserCode"
     */
    @POST("/api/user/open/sendUserCode")
    Call<Response<String>> sendUserCode(@Body SendVerifyCodeReq codeReq);


    /**
     * 忘记密码
     */
    @POST("/api/user/open/forget")
    Call<Response<String>> forgetPassword(@Body ForgetPasswordReq codeReq);


    /**
     * 用户绑定
     */
    @POST("/api/user/auth/userBind")
    Call<Response<String>> bindUserAuth(@Body UserAuthReq bindReq);

    /**
     * 修改密码
     */
    @POST("/api/user/open/updatePassword")
    Call<Response<String>> updatePassword(@Body UserAuthReq bindReq);
}
