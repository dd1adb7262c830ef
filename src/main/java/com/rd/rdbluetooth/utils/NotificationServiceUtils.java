/*
 * The constructor loads a set of enabled page names from the two stored lists in PrefsManager;
 * handleNotification drops this app's own posts, ongoing and group-summary notifications, and apps
 * not in the set, then hands package, title and text to DeviceSyncDispatcher.sendNotify. The set
 * is a snapshot, so refresh must run after the switches change; after release nothing passes until
 * refresh runs again.
 */
package com.rd.rdbluetooth.utils;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.rd.rdbluetooth.bean.notification.AppNotificationBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean;

import app.config.AppFilterConfig;
import app.notification.PrefsManager;
import app.sync.DeviceSyncDispatcher;

import java.util.HashSet;
import java.util.Set;

/**
 * Forwards the phone's notifications to the watch: only those of apps switched on in the
 * notification settings, as title and text.
 */
public class NotificationServiceUtils {
    private final Context context;
    /**
     * Checked page names from both lists; a name checked in both is stored once.
     */
    private final Set<String> enabledPages = new HashSet<>();

    public NotificationServiceUtils(Context context) {
        this.context = context;
        refresh();
    }

    /**
     * Reloads the switches (the settings changed).
     */
    public void refresh() {
        // Cleared first so apps switched off since the last load drop out.
        enabledPages.clear();
        PrefsManager prefs = PrefsManager.getInstance();
        for (AppNotificationBean bean : prefs.getAppNotificationList().getList()) {
            if (bean.isCheck()) {
                enabledPages.add(bean.getPageName());
            }
        }
        for (AppNotificationOtherBean bean : prefs.getOtherNotificationList().getList()) {
            if (bean.isCheck()) {
                enabledPages.add(bean.getPageName());
            }
        }
    }

    public void handleNotification(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        if (context.getPackageName().equals(packageName)) {
            return;
        }
        Notification notification = sbn.getNotification();
        // Progress and media notifications stay on the phone; a group summary repeats its children.
        if ((notification.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_GROUP_SUMMARY)) != 0) {
            return;
        }
        // The package is mapped through AppFilterConfig before the lookup, so the set must hold
        // the names that mapping yields.
        if (!enabledPages.contains(AppFilterConfig.getPageName(context, packageName))) {
            return;
        }
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        // Falls back to the ticker text when there is no body; if both are null nothing is sent,
        // while a missing title goes out as an empty string.
        if (text == null) {
            text = notification.tickerText;
        }
        if (text == null) {
            return;
        }
        DeviceSyncDispatcher.sendNotify(context, packageName, title == null ? "" : title.toString(), text.toString());
    }

    public void release() {
        enabledPages.clear();
    }
}
