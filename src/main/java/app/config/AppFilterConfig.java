package app.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The apps whose notifications the watch shows with their own icon. Each array lists the packages
 * of one app; its first entry is the app's "page name", by which the settings store its switch and
 * the watch protocol names it (NordicNotifyEnum).
 */
public class AppFilterConfig {
    public static final String[] CALL_PACKAGES = {"com.android.incallui", "com.android.dialer", "com.google.android.dialer", "com.android.server.telecom"};
    public static final String[] MMS_PACKAGES = {"com.android.mms", "com.google.android.apps.messaging", "com.samsung.android.messaging"};
    /**
     * SMS goes under the messages entry of the list.
     */
    public static final String[] SMS_PACKAGES = MMS_PACKAGES;
    public static final String[] QQ_PACKAGES = {"com.tencent.mobileqq", "com.tencent.qqlite"};
    public static final String[] WECHAT_PACKAGES = {"com.tencent.mm"};
    public static final String[] WHATSAPP_PACKAGES = {"com.whatsapp", "com.whatsapp.w4b"};
    public static final String[] MESSENGER_PACKAGES = {"com.facebook.orca", "com.facebook.mlite"};
    public static final String[] TWITTER_PACKAGES = {"com.twitter.android"};
    public static final String[] LINKEDIN_PACKAGES = {"com.linkedin.android"};
    public static final String[] INSTAGRAM_PACKAGES = {"com.instagram.android"};
    public static final String[] FACEBOOK_PACKAGES = {"com.facebook.katana", "com.facebook.lite"};
    public static final String[] WEIBO_PACKAGES = {"com.sina.weibo"};
    public static final String[] SKYPE_PACKAGES = {"com.skype.raider", "com.skype.m2"};
    public static final String[] LINE_PACKAGES = {"jp.naver.line.android"};
    public static final String[] TIM_PACKAGES = {"com.tencent.tim"};
    public static final String[] SNAPCHAT_PACKAGES = {"com.snapchat.android"};
    public static final String[] VIBER_PACKAGES = {"com.viber.voip"};
    /**
     * Not packages: the rows of the notification screen that open the access permission and the
     * list of the other installed apps.
     */
    public static final String[] PERMISSION_PACKAGES = {"app.permission"};
    public static final String[] OTHER_PACKAGES = {"app.other"};

    private static final String[][] KNOWN_APPS = {CALL_PACKAGES, MMS_PACKAGES, QQ_PACKAGES, WECHAT_PACKAGES,
            WHATSAPP_PACKAGES, MESSENGER_PACKAGES, TWITTER_PACKAGES, LINKEDIN_PACKAGES, INSTAGRAM_PACKAGES,
            FACEBOOK_PACKAGES, WEIBO_PACKAGES, SKYPE_PACKAGES, LINE_PACKAGES, TIM_PACKAGES, SNAPCHAT_PACKAGES,
            VIBER_PACKAGES};

    /**
     * The page name of a package: the first entry of its app's array, or the package itself.
     */
    public static String getPageName(Context context, String packageName) {
        for (String[] app : KNOWN_APPS) {
            if (Arrays.asList(app).contains(packageName)) {
                return app[0];
            }
        }
        return packageName;
    }

    /**
     * The page name SMS notifications go under.
     */
    public static String getSmsTitle(Context context) {
        return SMS_PACKAGES[0];
    }

    /**
     * Packages the other-apps list leaves out: this app and those of the list above.
     */
    public static ArrayList<String> getExcludedPackages(Context context) {
        ArrayList<String> list = new ArrayList<>();
        list.add(context.getPackageName());
        for (String[] app : KNOWN_APPS) {
            list.addAll(Arrays.asList(app));
        }
        return list;
    }
}
