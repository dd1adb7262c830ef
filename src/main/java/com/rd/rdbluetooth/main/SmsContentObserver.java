package com.rd.rdbluetooth.main;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.rd.rdbluetooth.bean.SmsInfo;
import com.rd.rdbluetooth.bean.notification.AppNotificationBean;

import java.util.List;

import app.utils.Logger;
import app.utils.MessageDialog;
import app.utils.StringUtils;

import app.sync.DeviceSyncDispatcher;
import sync.DeviceSyncTask;

import app.config.AppFilterConfig;

import app.notification.PrefsManager;

/**
 * Observer for SMS database changes that detects and sends notifications
 * for new incoming messages.
 */
public class SmsContentObserver extends ContentObserver {
    public Context context;
    public ContentResolver resolver;
    public final Uri sSmsUri = Uri.parse("content://sms"); // 内容提供者的uri
    public final Uri sSmsInBoxUri = Uri.parse("content://sms/inbox"); // 收件箱短信的uri
    public PrefsManager notificationConfig;
    public int newestSmsId = 0;
    public boolean registered = false;

    /**
     * Creates a new SMS observer.
     */
    public SmsContentObserver(Context context) {
        // With a null handler, onChange runs directly on a binder thread, not on the main thread.
        super(null);
        this.context = context;
        notificationConfig = PrefsManager.getInstance();
        // Registers in the constructor, so context must be non-null here.
        registerObserver();
    }

    /**
     * Updates the newest SMS ID tracking value.
     */
    public final void changeNewestSmsId(SmsInfo smsInfo) {
        // Update newest SMS ID
        int id = StringUtils.toInt(smsInfo.id);
        // Only moves forward; a smaller id leaves the tracked value unchanged.
        if (id > newestSmsId) {
            newestSmsId = id;
        }
        Logger.debug("SmsContentObserver changeNewestSmsId newestSmsId:" + newestSmsId);
    }

    /**
     * Registers the content observer if permissions are available.
     */
    public void registerObserver() {
        if (resolver == null) {
            resolver = context.getContentResolver();
        }

        if (MessageDialog.hasPermission(context, Manifest.permission.READ_SMS)) {
            // Register observer if not already registered
            if (!registered) {
                //true指定大对象比对  false给定是一个具体短信的uri，进行精确比对
                resolver.registerContentObserver(sSmsUri, true, this);
                registered = true;
            }
            // Seeds newestSmsId with the current newest unread message, so messages already
            // present are not announced.
            SmsInfo smsInfo = querySmsInfo();
            changeNewestSmsId(smsInfo);
        } else {
            // Losing READ_SMS stops observing; calling this method again after the permission is
            // granted re-registers.
            resolver.unregisterContentObserver(this);
            registered = false;
        }
    }

    /**
     * Checks if SMS notifications are enabled in app settings.
     */
    public final boolean isSmsNotifyEnabled() {
        List<AppNotificationBean> notifyList = notificationConfig.getAppNotificationConfig().getList();
        for (AppNotificationBean bean : notifyList) {
            // Only the first entry of SMS_PACKAGES is matched against the saved config.
            if (bean.getPageName().equals(AppFilterConfig.SMS_PACKAGES[0]) && bean.isCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the observer state.
     */
    public void reset() {
        if (resolver != null) {
            registered = false;
            resolver.unregisterContentObserver(this);
        }
        // Back to 0, so the next check announces the newest unread message again.
        newestSmsId = 0;
    }

    /**
     * Queries the newest unread inbox SMS.
     */
    public final SmsInfo querySmsInfo() {
        SmsInfo s = new SmsInfo();
        if (context == null) {
            return s;
        }
        //检查权限
        if (!MessageDialog.hasPermission(context, Manifest.permission.READ_SMS)) {
            Logger.error("SmsContentObserver querySmsInfo() READ_SMS permission DENIED!");
            return s;
        }
        Cursor cursor = null;
        try {
            // Unread inbox rows, newest first; row 0 is the newest unread message. With no rows,
            // an SmsInfo with unset fields is returned.
            cursor = resolver.query(sSmsInBoxUri, new String[]{"_id", "address", "read", "body", "thread_id"},
                    "read=?", new String[]{"0"}, "date desc");

            if (cursor == null) {
                return s;
            }
            if (!cursor.moveToPosition(0)) {
                Logger.error("SmsContentObserver moveToPosition return fails, maybe table not created!");
                cursor.close();
                return s;
            }
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("_id");
            if (columnIndex != -1) {
                s.id = cursor.getString(columnIndex);
            }

            columnIndex = cursor.getColumnIndex("thread_id");
            if (columnIndex != -1) {
                s.thread_id = cursor.getString(columnIndex);
            }
            // "person" is not in the projection, so the index is -1 and person stays unset.
            columnIndex = cursor.getColumnIndex("person");
            if (columnIndex != -1) {
                s.person = cursor.getString(columnIndex);
            }

            columnIndex = cursor.getColumnIndex("address");
            if (columnIndex != -1) {
                s.smsAddress = cursor.getString(columnIndex);
            }
            columnIndex = cursor.getColumnIndex("body");
            if (columnIndex != -1) {
                s.smsBody = cursor.getString(columnIndex);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        return s;
    }

    /**
     * Sends a notification for a new SMS message.
     */
    public final void sendSmsNotify(SmsInfo smsInfo) {
        if (context == null) {
            Logger.error("SmsContentObserver  sendSmsNotify context==null");
            return;
        }
        Logger.debug("SmsContentObserver  sendSmsNotify：" + smsInfo.toString());

        String smsAddress = smsInfo.smsAddress;
        String smsBody = smsInfo.smsBody;
        String smsName = DeviceSyncTask.getContactName(context, smsAddress);
        if (StringUtils.isEmpty(smsName)) {
            // Falls back to the raw address when no contact name is found.
            smsName = smsAddress;
        }
        String smsTitle = AppFilterConfig.getSmsTitle(context);
        DeviceSyncDispatcher.sendNotify(context, smsTitle, smsName, smsBody);
    }

    /**
     * Checks for and processes new SMS messages.
     */
    public final synchronized void checkNewSms() {
        // synchronized because onChange can arrive on several binder threads at once.
        if (context == null) {
            return;
        }
        if (!isSmsNotifyEnabled()) {
            return;
        }
        SmsInfo smsInfo = querySmsInfo();
        int id = StringUtils.toInt(smsInfo.id);

        // Skip empty messages
        if (StringUtils.isEmpty(smsInfo.smsAddress) && StringUtils.isEmpty(smsInfo.smsBody)) {
            return;
        }

        // Once tracking, a notification is sent only for a strictly larger id, and the tracked id
        // only moves forward. Example: tracked 120, newest unread 118 after 120
        // was read gives no notification, and the tracked id stays 120.
        if (newestSmsId > 0) {
            // Notify only if message ID is newer than known newest
            if (id > newestSmsId) {
                // New message received
                sendSmsNotify(smsInfo);
                newestSmsId = id;
            }
        } else {
            // No id tracked yet: notify and start tracking
            if (id >= 0) {
                sendSmsNotify(smsInfo);
                newestSmsId = id;
            }
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Logger.verbose("SmsContentObserver SmsObserver onChange SmsObserver 短信有改变  selfChange:" + selfChange);
        checkNewSms();
    }
}
