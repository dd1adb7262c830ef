/*
 * Carries out the watch's call-control requests through TelecomManager and looks up contact names
 * for numbers. Whatever their names, onAppOpen ends the call, onAppClose answers it and
 * onAuthorizedFail silences the ringer. Each of the three call methods catches SecurityException
 * and only logs it, so a missing permission leaves the call as it was instead of throwing to the
 * caller.
 */
package sync;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;

import app.nordic.BleConnectManager;
import app.utils.Logger;

/**
 * Phone-call keys of the watch (hang up, answer, mute the ringer) and the contact names the
 * watch is shown for calls and messages.
 */
@SuppressLint("MissingPermission")
public class DeviceSyncTask {
    private Service service;
    private BleConnectManager connectManager;

    public DeviceSyncTask(Service service, BleConnectManager connectManager) {
        this.service = service;
        this.connectManager = connectManager;
    }

    /**
     * Fetches the telecom system service on every call, so no manager is kept between calls.
     */
    private static TelecomManager telecom(Context context) {
        return (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
    }

    /**
     * Hang up (OtherEvent 2009).
     */
    public void onAppOpen(Context context) {
        try {
            telecom(context).endCall();
        } catch (SecurityException e) {
            Logger.error("DeviceSyncTask endCall " + e.getMessage());
        }
    }

    /**
     * Answer (OtherEvent 2010).
     */
    public void onAppClose(Context context) {
        try {
            telecom(context).acceptRingingCall();
        } catch (SecurityException e) {
            Logger.error("DeviceSyncTask acceptRingingCall " + e.getMessage());
        }
    }

    /**
     * Mute the ringer (OtherEvent 2011).
     */
    public void onAuthorizedFail() {
        try {
            // Uses the stored service rather than a passed context, so it depends on the service
            // given at construction.
            telecom(service).silenceRinger();
        } catch (SecurityException e) {
            Logger.error("DeviceSyncTask silenceRinger " + e.getMessage());
        }
    }

    /**
     * Drops the held service and connection manager references.
     */
    public void release() {
        service = null;
        connectManager = null;
    }

    /**
     * The name of a number in the phone's contacts, or "" when none (or no permission).
     */
    public static String getContactName(Context context, String number) {
        // A null or empty number returns "" without querying the contacts provider.
        if (number == null || number.isEmpty()) {
            return "";
        }
        // The number is URI-encoded before it is appended to PhoneLookup's filter URI, so
        // characters such as + or # reach the lookup intact.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            // Takes the first match only; a null cursor or no rows falls through to "".
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // Any query failure, a missing contacts permission among them, is logged and also
            // yields "".
            Logger.error("DeviceSyncTask getContactName " + e.getMessage());
        }
        return "";
    }
}
