package enums;

import app.config.AppFilterConfig;

/**
 * The notification kinds the Nordic-family watch shows with an icon; the ordinal goes on the wire
 * (3/2), the page name is the app's first package (AppFilterConfig).
 */
public enum NordicNotifyEnum {
    Call(AppFilterConfig.CALL_PACKAGES[0]),
    Mms(AppFilterConfig.MMS_PACKAGES[0]),
    QQ(AppFilterConfig.QQ_PACKAGES[0]),
    WeChat(AppFilterConfig.WECHAT_PACKAGES[0]),
    WhatsApp(AppFilterConfig.WHATSAPP_PACKAGES[0]),
    Messenger(AppFilterConfig.MESSENGER_PACKAGES[0]),
    Twitter(AppFilterConfig.TWITTER_PACKAGES[0]),
    LinkedIn(AppFilterConfig.LINKEDIN_PACKAGES[0]),
    Instagram(AppFilterConfig.INSTAGRAM_PACKAGES[0]),
    Facebook(AppFilterConfig.FACEBOOK_PACKAGES[0]),
    Weibo(AppFilterConfig.WEIBO_PACKAGES[0]),
    Skype(AppFilterConfig.SKYPE_PACKAGES[0]),
    Line(AppFilterConfig.LINE_PACKAGES[0]),
    Tim(AppFilterConfig.TIM_PACKAGES[0]),
    Snapchat(AppFilterConfig.SNAPCHAT_PACKAGES[0]),
    Viber(AppFilterConfig.VIBER_PACKAGES[0]),
    Other("");

    private final String pageName;

    NordicNotifyEnum(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }
}
