/*
 * Mutable bean for one built-in app in the notification list; NotificationServiceUtils collects
 * the page names of checked entries to decide what is forwarded.
 */
package com.rd.rdbluetooth.bean.notification;

/**
 * A built-in app whose notifications may go to the watch: label and icon resources, package, switch.
 */
public class AppNotificationBean {
    private int nameRes;
    private int iconRes;
    /**
     * Package name, empty by default; it is matched against the name AppFilterConfig gives for the
     * posting app.
     */
    private String pageName = "";
    /**
     * Off by default, including for beans made with the three-argument constructor.
     */
    private boolean check;

    public int getNameRes() {
        return nameRes;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * No-argument constructor, leaving both resource ids at 0.
     */
    public AppNotificationBean() {
    }

    public AppNotificationBean(int nameRes, int iconRes, String pageName) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.pageName = pageName;
    }
}
