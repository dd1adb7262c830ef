/*
 * Static helpers shared by the account screens. They launch the account function screen, validate
 * account and password input, and turn server error codes into toasts or a forced logout. They
 * also read and write the stored UserBean. Login state is derived from stored fields: token,
 * nickname and user id all non-empty, or platform "-1" for a guest, and only when the account
 * feature flag is on. logout and saveLoginData are the writing pair: one blanks the session
 * fields, the other fills them from the server response. Both touch the "token" event and update
 * the analytics user id when analytics is enabled.
 */
package com.rd.tengfei.ui.useraccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.base.BaseActivity;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.setting.PrivacyPolicyActivity;
import com.rd.tengfei.ui.setting.UserPolicyActivity;
import com.rd.tengfei.view.item.EditTextItem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.utils.StringUtils;

import app.sync.BandConnector;

import app.notification.PrefsManager;

import config.AppConfigManager;

import region.Country;

import language.LanguageUtils;

import toast.ToastUtils;

import analytics.AnalyticsTracker;

import ble.gatt.GattUuids;

import app.imageload.ImageLoader;

import sociallogin.FacebookLoginHelper;

import sociallogin.GoogleLoginHelper;

public class UserAccountUnity {
    /**
     * The mode goes under MODEL_CODE_KEY, the key SetPasswordActivity reads. With finish true the
     * caller closes after the start, so Back does not return to it.
     */
    public static void startAccountFunction(Activity activity, int modelCode, boolean finish) {
        Intent intent = new Intent(activity, AccountFunctionActivity.class);
        intent.putExtra("MODEL_CODE_KEY", modelCode);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    public static void startAccountFunctionWithAccount(Activity activity, int modelCode, String account, boolean finish) {
        Intent intent = new Intent(activity, AccountFunctionActivity.class);
        intent.putExtra("MODEL_CODE_KEY", modelCode);
        intent.putExtra("ACCOUNT_KEY", account);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * isLogin picks between the login-specific message and the generic request-failed one.
     */
    public static void showFailureToast(boolean isLogin) {
        if (isLogin) {
            ToastUtils.showToast(R.string.login_failed);
        } else {
            ToastUtils.showToast(R.string.request_failed);
        }
    }

    /**
     * showUnbindDialog runs first because it reads the stored platform to choose which social
     * sign-out to run. Clearing the fields first would lose that value. The account is kept, grade
     * resets to 1 and platform becomes "0".
     */
    public static void logout(BaseActivity context) {
        UserAccountUnity.showUnbindDialog(context);
        UserBean userBean = context.getAppConfig().getUser();
        userBean.setNickName("");
        userBean.setUserId("");
        userBean.setToken("");
        userBean.setAvatar("");
        userBean.setGradeId(1);
        userBean.setPlatform("0");
        context.getAppConfig().saveUser(userBean);
        context.getApp().reportEvent("token");
        // Reconnects the band with the application's current BLE device, unless the application
        // reports itself disconnected.
        UserAccountUnity.reconnectBleDevice();
        if (GattUuids.getInstance().isAnalyticsEnabled()) {
            AnalyticsTracker.getInstance().setUserId("");
        }
    }

    public static void reconnectBleDevice() {
        if (!RDApplication.getInstance().isDisconnected()) {
            BandConnector.connect(RDApplication.getInstance(), RDApplication.getInstance().getDeviceEvent().getBleBase());
        }
    }

    public static void showRegionName(Activity context, EditTextItem regionCode, TextView tvRegionName) {
        regionCode.setEmailMode(UserAccountUnity.isChineseLocale(context));
        Country country = AppConfigManager.getInstance().getCountry();
        String language = LanguageUtils.getLanguage();
        // The exact language tag picks which country name field to show; any tag other than the
        // two Chinese ones falls back to English.
        if (language.equals("zh-CN")) {
            tvRegionName.setText(country.cn_name);
        } else if (language.equals("zh-TW")) {
            tvRegionName.setText(country.cn_tc_name);
        } else {
            tvRegionName.setText(country.en_name);
        }
    }

    public static void setAgreementText(Activity activity, int resId, TextView tv) {
        // Returning true consumes long presses, so no default long-press action runs on the link
        // text.
        tv.setOnLongClickListener(UserAccountUnity::consumeLongClick);

        Resources resources = activity.getResources();
        // Both link segments are built the same way: text wrapped in 《 》, a ClickableSpan that
        // opens the policy screen, and an UnderlineSpan painting blue. Each span covers its whole
        // segment.
        String checkPrivacyPolicy = "《" + resources.getString(R.string.rd_privacy_policy) + "》";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(checkPrivacyPolicy);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
                activity.startActivity(intent);
            }
        };

        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(resources.getColor(R.color.blue));
            }
        };
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String checkUserPolicy = "《" + resources.getString(R.string.rd_user_agreement) + "》";
        SpannableStringBuilder userPolicyString = new SpannableStringBuilder(checkUserPolicy);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, UserPolicyActivity.class);
                activity.startActivity(intent);
            }
        };

        userPolicyString.setSpan(clickableSpan2, 0, userPolicyString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan2 = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(resources.getColor(R.color.blue));
            }
        };
        userPolicyString.setSpan(underlineSpan2, 0, userPolicyString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String agreement = resources.getString(resId);

        // LinkMovementMethod is needed for the ClickableSpans to receive taps. The transparent
        // highlight removes the press background.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.TRANSPARENT);
        // Resulting order: the resId text, then the user agreement link, then the privacy policy
        // link.
        tv.setText(agreement);
        tv.append(userPolicyString);
        tv.append(spannableString);
    }

    public static boolean consumeLongClick(View v) {
        return true;
    }

    public static boolean checkAccountFormat(Activity activity, String account) {
        Resources resources = activity.getResources();
        // The branch is chosen by isPhoneNumber. Input that matches the mobile pattern is checked
        // as a phone number, and anything else, such as text with letters, is checked as an email.
        if (UserAccountUnity.isPhoneNumber(account)) {
            if (StringUtils.isEmpty(account)) {
                ToastUtils.showLongToast(resources.getString(R.string.account_not_null));
                return false;
            }

            if (!StringUtils.isPhone(account)) {
                ToastUtils.showLongToast(resources.getString(R.string.phone_number_format_incorrect));
                return false;
            }
        } else {
            if (StringUtils.isEmpty(account)) {
                ToastUtils.showLongToast(resources.getString(R.string.account_not_null));
                return false;
            }
            if (!StringUtils.isEmail(account)) {
                ToastUtils.showLongToast(resources.getString(R.string.email_format_incorrect));
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only for Ok; every other code gives feedback and returns false. LOGIN_EXPPIRED
     * and TOKEN_ERR both log out, trim the activity stack and open GuideActivity.
     */
    public static boolean handleErrorCode(BaseActivity activity, boolean isLogin, int code) {
        if (code == ErrorCode.Ok.getCode()) {
            return true;
        }
        if (code == ErrorCode.NetworkError.getCode()) {
            ToastUtils.showErrorToast(R.string.network_anomaly);
        } else if (code == ErrorCode.NOT_LOGIN_ERROR.getCode()) {
            activity.navigateTo(GuideActivity.class, false);

        } else if (code == ErrorCode.NOT_USERNAME_ERROR.getCode()) {
            ToastUtils.showErrorToast(R.string.user_not_exist);
        } else if (code == ErrorCode.LOGIN_EXPPIRED.getCode()) {
            UserAccountUnity.logout(activity);
            if (GattUuids.getInstance().isClearTaskMode()) {
                RDApplication.getInstance().finishAllActivities();
            } else {
                // Outside clear-task mode, MainActivity stays on the stack under GuideActivity.
                RDApplication.getInstance().finishOtherActivities(MainActivity.class);
            }
            activity.navigateTo(GuideActivity.class, false);
        } else if (code == ErrorCode.USERNAME_ERROR.getCode()) {
            ToastUtils.showErrorToast(R.string.user_already_exists);
        } else if (code == ErrorCode.USERNAME_PWD_ERROR.getCode()) {
            ToastUtils.showErrorToast(R.string.wrong_account_password);
        } else if (code == ErrorCode.VALID_CODE_ERROR.getCode()) {
            ToastUtils.showErrorToast(R.string.verification_error);
        } else if (code == ErrorCode.TOKEN_ERR.getCode()) {
            UserAccountUnity.logout(activity);
            if (GattUuids.getInstance().isClearTaskMode()) {
                RDApplication.getInstance().finishAllActivities();
            } else {
                RDApplication.getInstance().finishOtherActivities(MainActivity.class);
            }

            activity.navigateTo(GuideActivity.class, false);
        } else if (code == ErrorCode.NO_ROLE_ERROR.getCode()) {
            UserAccountUnity.showFailureToast(isLogin);
        } else {
            UserAccountUnity.showFailureToast(isLogin);
        }

        return false;
    }

    public static boolean checkPasswordFormat(Activity activity, String password) {
        Resources resources = activity.getResources();
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showLongToast(resources.getString(R.string.password_not_null));
            return false;
        }
        // Minimum length is 8 with no upper bound: "abc12345" (8) passes and "abc1234" (7) fails.
        if (password.length() < 8) {
            ToastUtils.showLongToast(resources.getString(R.string.password_not_digits));
            return false;
        }
        return true;
    }

    public static boolean isPhoneNumber(String number) { //验证手机号
        // Matches 11 digits: a three-digit prefix from the listed ranges followed by exactly eight
        // digits, for example a 13x prefix plus eight digits. The pattern is compiled on each
        // call.
        String regExp = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(16[5,6])|(17[0-8])|(18[0-9])|(19[1、5、8、9]))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(number);
        return m.matches();
    }

    public static boolean isChineseLocale(Activity activity) {
        boolean isChineseLocale;
        Country country1 = AppConfigManager.getInstance().getCountry();
        // No stored country counts as the Chinese locale; otherwise the locale must equal "CN".
        if (country1 == null) {
            isChineseLocale = true;
        } else {
            isChineseLocale = country1.locale.equals("CN");
        }
        return isChineseLocale;
    }

    /**
     * 是否登录
     */
    public static boolean isLoggedIn(Context context) {
        UserBean userBean = PrefsManager.getInstance().getUser();

        // With the account feature off this is always false, whatever is stored.
        if (GattUuids.getInstance().isAccountEnabled()) {
            return (!userBean.getToken().equals("") && !userBean.getNickName().equals("") && !userBean.getUserId().equals("")) || isGuestLogin(context);
        }

        return false;
    }

    /**
     * 获取当前账号是否是游客
     */
    public static boolean isGuestLogin(Context context) {
        // "-1" is the platform value enterAsGuest writes.
        return "-1".equals(PrefsManager.getInstance().getUser().getPlatform());
    }

    /**
     * 保存用户的登录返回信息
     */
    public static void saveLoginData(BaseActivity activity, UserLoginData userLoginData) {
        // Read-modify-write on the stored user keeps fields the response does not carry, such as
        // sex.
        UserBean userBean = activity.getAppConfig().getUser();
        userBean.setNickName(userLoginData.getNickname());
        userBean.setUserId(userLoginData.getUserId());
        userBean.setToken(userLoginData.getToken());
        userBean.setAvatar(userLoginData.getAvatar());
        userBean.setGradeId(userLoginData.getGradeId());
        userBean.setAccount(userLoginData.getUserName());
        userBean.setPlatform(userLoginData.getPlatform());
        activity.getAppConfig().saveUser(userBean);
        RDApplication.getInstance().recordEvent("token", userLoginData.getToken());

        if (GattUuids.getInstance().isAnalyticsEnabled()) {
            AnalyticsTracker.getInstance().setUserId(userBean.getUserId());
        }
    }

    public static void loadAvatar(Context context, ImageView iv) {
        UserBean userBean = PrefsManager.getInstance().getUser();
        String avatar = userBean.getAvatar();

        // An empty avatar shows the bundled default image. Otherwise the image loads as a circle,
        // with the default as placeholder.
        if (StringUtils.isEmpty(avatar)) {
            if (userBean.getSex() == 0) {
                iv.setImageResource(R.mipmap.my_head_men_def);
            } else {
                iv.setImageResource(R.mipmap.my_head_men_def);
            }
        } else {
            if (userBean.getSex() == 0) {
                ImageLoader.loadCircleImage(context, avatar, R.mipmap.my_head_men_def, iv);
            } else {
                ImageLoader.loadCircleImage(context, avatar, R.mipmap.my_head_men_def, iv);
            }
        }
    }

    public static void showUnbindDialog(Activity activity) {

        PrefsManager instance = PrefsManager.getInstance();
        UserBean userBean = instance.getUser();
        String platform = userBean.getPlatform();

        // Platform "3" runs the Google helper's logout and "5" runs the Facebook one. Any other
        // value, such as "-1" for a guest or "0" after logout, does nothing.
        if (!StringUtils.isEmpty(platform)) {
            switch (platform) {
                case "3":
                    //注销谷歌
                    new GoogleLoginHelper(activity, org.litepal.R.string.app_name).logout();
                    break;
                case "5":
                    //注销Fb
                    FacebookLoginHelper facebookLoginHelper = new FacebookLoginHelper(activity);
                    facebookLoginHelper.logout();
                    break;
            }

        }
    }

    /**
     * Clears user id and account and sets platform "-1", so isGuestLogin and, with accounts
     * enabled, isLoggedIn become true. The stored token is not touched. MainActivity then opens.
     */
    public static void enterAsGuest(BaseActivity activity, String nickName, String avatar, boolean finish) {
        UserBean userBean = activity.getAppConfig().getUser();
        userBean.setUserId("");
        userBean.setAccount("");
        userBean.setNickName(nickName);
        userBean.setAvatar(avatar);
        userBean.setPlatform("-1");
        activity.getAppConfig().saveUser(userBean);

        if (GattUuids.getInstance().isAnalyticsEnabled()) {
            AnalyticsTracker.getInstance().setUserId("");
        }
        activity.startActivity(new Intent(activity,MainActivity.class));
        if (finish) {
            activity.finish();
        }
    }
}
