/*
 * Builds lists of Android runtime permissions for each app feature and passes them to
 * ResourceUtil, together with a request code and a ConfirmCallback tag. A PermissionListener
 * wrapping the caller's PermissionCallback receives the outcome. Each list is adjusted to the
 * running SDK level and only includes permissions the platform defines at that level. SMS can
 * instead take a path that checks grants directly and, if any are missing, shows a dialog leading
 * to the app's system settings page. The has* methods check grant state through PermissionUtils
 * without building a request, and the alias methods at the end forward to one of the request
 * builders.
 */
package app.permission;

import callback.PermissionCallback;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import callback.ConfirmCallback;
import bean.PermissionItem;

import request.PermissionListener;
import request.ResourceUtil;

import com.rd.rdlanguage.R;

import app.utils.AppNameUtil;
import app.utils.Logger;
import app.utils.PackageUtils;
import util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PermissionRequester {

    /**
     * Serves as the Context for strings, resources and permission checks and also launches the
     * settings screens, so every request runs against this one activity.
     */
    public final Activity activity;
    /**
     * Passed to ResourceUtil as the request type on every request; it stays -1 unless
     * setRequestCode is called before requesting.
     */
    public int requestCode = -1;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * 检测是否授权悬浮窗
     */
    public static boolean hasOverlayPermission(Context context) {
        // Below API 23 overlays need no runtime grant, so true is returned; from 23 on the answer
        // comes from Settings.canDrawOverlays and is also written to the debug log.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.debug("PermissionFloatingWindow:" + (Settings.canDrawOverlays(context) ? "true" : "false"));
            return Settings.canDrawOverlays(context);
        } else {
            return true;
        }
    }

    /**
     * Positive-button handler of the SMS dialog: it launches the settings page first, then
     * dismisses the dialog.
     */
    private void onConfirm(DialogInterface dialogInterface, int which) {
        openAppSettings();
        dialogInterface.dismiss();
    }

    /**
     * Negative-button handler; it only dismisses, so whoever called requestSms receives no result
     * in this case.
     */
    public static void onCancel(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * The intent's data is a package: URI built from this app's package name, which selects the
     * app's own details page where permissions can be granted by hand.
     */
    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", PackageUtils.getPackageName(activity), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * Requests READ_CONTACTS alone; the Contacts tag travels with the callback to
     * PermissionListener.
     */
    public void requestContactsPermission(PermissionCallback callback) {
        final List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.READ_CONTACTS, activity.getString(R.string.hint_contacts), com.rd.baeslibrary.R.drawable.permission_ic_contacts));
        requestPermissions(permissionItems, ConfirmCallback.Contacts, callback);
    }

    /**
     * Requests storage write and camera together under the CameraAndStorage tag; both items carry
     * a hint string and an icon.
     */
    public void requestCameraAndStorage(PermissionCallback callback) {
        final List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity.getString(R.string.hint_permission_sd), com.rd.baeslibrary.R.drawable.permission_ic_storage));
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, activity.getString(R.string.hint_permission_camera), com.rd.baeslibrary.R.drawable.permission_ic_camera));
        requestPermissions(permissionItems, ConfirmCallback.CameraAndStorage, callback);
    }

    /**
     * 请求摄像头权限与定位权限
     */
    public void requestCameraSearchBle(PermissionCallback callback) {
        // Same location and Bluetooth list as requestSearchBle with CAMERA appended; when one list
        // changes, check the other.
        final List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, activity.getString(R.string.hint_permission_location), com.rd.baeslibrary.R.drawable.permission_ic_location));
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION));
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT exist only from API 31 (S), so older devices
        // request location alone for scanning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionItems.add(new PermissionItem(Manifest.permission.BLUETOOTH_SCAN, activity.getString(R.string.scan_device), com.rd.baeslibrary.R.drawable.permission_ic_bluetooth));
            permissionItems.add(new PermissionItem(Manifest.permission.BLUETOOTH_CONNECT));
        }
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, activity.getString(R.string.hint_permission_camera), com.rd.baeslibrary.R.drawable.permission_ic_camera));
        requestPermissions(permissionItems, ConfirmCallback.CameraSearchBLE, callback);
    }

    /**
     * 打开悬浮窗权限页
     */
    public void openOverlaySettings() {
        // From API 23 this opens the system overlay-permission screen; below 23 nothing is
        // started, consistent with hasOverlayPermission returning true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0以上
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            activity.startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            activity.startActivity(intent);
        }
    }

    /**
     * Builds the set that hasPhoneCallPermissions checks: ANSWER_PHONE_CALLS from API 26 (O), plus
     * contacts and call log on every level. Example: on API 25 the list has two items, on API 26
     * three.
     */
    public void requestPhoneCall(PermissionCallback callback) {
        final List<PermissionItem> permissionItems = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permissionItems.add(new PermissionItem(Manifest.permission.ANSWER_PHONE_CALLS, activity.getString(R.string.hint_phone), com.rd.baeslibrary.R.drawable.permission_ic_phone));
        }
        permissionItems.add(new PermissionItem(Manifest.permission.READ_CONTACTS, activity.getString(R.string.hint_contacts), com.rd.baeslibrary.R.drawable.permission_ic_contacts));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_CALL_LOG));
        requestPermissions(permissionItems, ConfirmCallback.PhoneCall, callback);
    }

    public void requestSms(PermissionCallback callback) {
        // When AppNameUtil.isSmsSupported() is true, grants are only checked and, if missing, a
        // settings dialog appears instead of a system prompt; otherwise READ_SMS and SEND_SMS go
        // through the normal request flow.
        if (AppNameUtil.isSmsSupported()) {
            if (hasSmsPermissions()) {
                // Already granted: success is reported at once without ResourceUtil, and a null
                // callback is tolerated here.
                if (callback != null)
                    callback.onResult(ConfirmCallback.Sms, true);
            } else {
                // No callback result follows on this path; the dialog ends either in app settings
                // or in a plain dismiss.
                showSmsPermissionDialog();
            }
        } else {
            final List<PermissionItem> permissionItems = new ArrayList<>();
            permissionItems.add(new PermissionItem(Manifest.permission.READ_SMS, activity.getString(R.string.permission_sms), com.rd.baeslibrary.R.drawable.permission_ic_sms));
            permissionItems.add(new PermissionItem(Manifest.permission.SEND_SMS));
            requestPermissions(permissionItems, ConfirmCallback.Sms, callback);
        }
    }

    /**
     * Location and, on API 31 and later, Bluetooth scan/connect, tagged SearchBLE; unlike
     * requestCameraSearchBle, no camera.
     */
    public void requestSearchBle(PermissionCallback callback) {
        final List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, activity.getString(R.string.hint_permission_location), com.rd.baeslibrary.R.drawable.permission_ic_location));
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionItems.add(new PermissionItem(Manifest.permission.BLUETOOTH_SCAN, activity.getString(R.string.scan_device), com.rd.baeslibrary.R.drawable.permission_ic_bluetooth));
            permissionItems.add(new PermissionItem(Manifest.permission.BLUETOOTH_CONNECT));
        }
        requestPermissions(permissionItems, ConfirmCallback.SearchBLE, callback);
    }

    /**
     * Below API 29 (Q) only fine and coarse location are requested; from 29 on, background
     * location and ACTIVITY_RECOGNITION are added. Example: API 28 gives two items, API 29 four.
     */
    public void requestSportAndBackgroundLocation(PermissionCallback callback) {
        final List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION));
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_BACKGROUND_LOCATION, activity.getString(R.string.hint_permission_location), com.rd.baeslibrary.R.drawable.permission_ic_location));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionItems.add(new PermissionItem(Manifest.permission.ACTIVITY_RECOGNITION, activity.getString(R.string.hint_permission_sport), com.rd.baeslibrary.R.drawable.permission_ic_sport, true));
        }
        requestPermissions(permissionItems, ConfirmCallback.SportAndBakLocation, callback);
    }

    /**
     * Common exit for every request builder: the list, the current requestCode and a
     * PermissionListener wrapping callback and tag go to ResourceUtil; final, so subclasses cannot
     * reroute it.
     */
    public final void requestPermissions(List<PermissionItem> permissionItems, ConfirmCallback confirmType, PermissionCallback callback) {
        ResourceUtil.with(activity).type(requestCode).items(permissionItems).request(new PermissionListener(callback, confirmType));
    }

    /**
     * app通话权限检测
     */
    public boolean hasPhoneCallPermissions() {
        // ANSWER_PHONE_CALLS is checked only from API 26; below that, the result rests on
        // READ_CALL_LOG and READ_CONTACTS alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!PermissionUtils.hasPermission(activity, Manifest.permission.ANSWER_PHONE_CALLS)) {
                return false;
            }
        }
        return PermissionUtils.hasPermission(activity, Manifest.permission.READ_CALL_LOG)
                && PermissionUtils.hasPermission(activity, android.Manifest.permission.READ_CONTACTS);
    }

    /**
     * True only when both READ_SMS and SEND_SMS are granted; requestSms uses this to skip the
     * dialog.
     */
    public boolean hasSmsPermissions() {
        return PermissionUtils.hasPermission(activity, Manifest.permission.READ_SMS)
                && PermissionUtils.hasPermission(activity, Manifest.permission.SEND_SMS);
    }

    /**
     * Affects only requests started afterwards, since requestPermissions reads the field at call
     * time.
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * The message is an SMS explanation plus a settings-path text formatted with the app name
     * under Locale.ENGLISH; not cancelable, so it closes only through one of its two buttons.
     */
    public final void showSmsPermissionDialog() {
        Resources resources = activity.getResources();
        String appName = AppNameUtil.getAppName();
        String notice = resources.getString(R.string.permission_sms_msg2) + String.format(Locale.ENGLISH, resources.getString(R.string.permissions_setting_path), appName);
        new AlertDialog.Builder(activity).setCancelable(false)
                .setTitle(resources.getString(R.string.permission_sms))
                .setMessage(notice)
                .setPositiveButton(resources.getString(R.string.app_sure), (dialog, which) -> onConfirm(dialog, which))
                .setNegativeButton(resources.getString(R.string.cancel), (dialog, which) -> onCancel(dialog, which)).show();
    }

    // The screens name the requests above in their own words; each of these is one of them.

    /** Camera and storage, for a picture (avatar). */
    public void request(PermissionCallback callback) {
        requestCameraAndStorage(callback);
    }

    /**
     * Same camera and storage request as request() and confirm().
     */
    public void showAvatarPicker(PermissionCallback callback) {
        requestCameraAndStorage(callback);
    }

    public void confirm(PermissionCallback callback) {
        requestCameraAndStorage(callback);
    }

    public void requestCameraPermission(PermissionCallback callback) {
        requestCameraAndStorage(callback);
    }

    /**
     * Contacts only.
     */
    public void requestPermission(PermissionCallback callback) {
        requestContactsPermission(callback);
    }

    /**
     * Same phone-call set as requestPhonePermission.
     */
    public void confirmPermission(PermissionCallback callback) {
        requestPhoneCall(callback);
    }

    public void requestPhonePermission(PermissionCallback callback) {
        requestPhoneCall(callback);
    }

    /**
     * Follows requestSms, so it may show the settings dialog instead of calling back.
     */
    public void confirmAccess(PermissionCallback callback) {
        requestSms(callback);
    }

    public void requestSmsPermission(PermissionCallback callback) {
        requestSms(callback);
    }

    public void requestSearchPermission(PermissionCallback callback) {
        requestSearchBle(callback);
    }

    /** Camera plus Bluetooth search, for binding a watch by its QR code. */
    public void requestScanPermission(PermissionCallback callback) {
        requestCameraSearchBle(callback);
    }

    /**
     * Check only; it never builds a request or shows a dialog.
     */
    public boolean isSmsGranted() {
        return hasSmsPermissions();
    }

    public boolean isPhoneCallGranted() {
        return hasPhoneCallPermissions();
    }

    /**
     * Same overlay screen as openOverlaySettings, and likewise does nothing below API 23.
     */
    public void openFloatingWindowSettings() {
        openOverlaySettings();
    }
}
