/*
 * Shows a dialog that explains the requested permissions with icons, then asks the system for them
 * in stages and reports the outcome through a weakly held callback. onCreate reads the intent
 * extras and builds the dialog; if no item has both a name and an icon, the system request starts
 * at once. requestPermission sends the items that are neither background location nor marked isEnd
 * first, then background location, then the isEnd items, all with code 1001. Each result removes
 * the granted items and requests again until the list is empty. Any denial instead offers a dialog
 * leading to the app settings or closing with onClose.
 */
package com.rd.baeslibrary.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.rd.baeslibrary.permission.view.MyPermissionView;
import com.rd.rdlanguage.R;

import callback.PermissionCallback;
import model.PermissionItem;
import resource.ResourceUtil;
import dialog.PermissionAdapter;
import dialog.PermissionDialog;
import compat.PermissionCompat;

import app.utils.AppNameUtil;
import app.utils.Logger;
import app.utils.StringUtils;

import json.JsonHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 *     Activity 权限申请页面； 回调以 WeakReference 持有，
 *     防止内存泄露
 * </p>
 */
public class MyPermissionActivity extends AppCompatActivity {

    /**
     * 权限申请结果的回调
     */
    public static WeakReference<PermissionCallback> callbackRef;

    /**
     * callbackRef is static, so all instances share it; each instance keeps the one it was opened
     * with.
     */
    public static void setCallbackRef(WeakReference<PermissionCallback> callbackRef) {
        // Overwrites the reference for every instance; onCreate copies it into requestRef, so it
        // has to be set before the screen is started.
        MyPermissionActivity.callbackRef = callbackRef;
    }

    // The request this screen serves, the one its onDestroy clears.
    public WeakReference<PermissionCallback> requestRef;

    // 弹窗标题、提示语与样式
    public String              title;
    public String              message;
    /**
     * -1 when the intent carries no style extra.
     */
    public int                 styleId;
    /**
     * Shrinks as permissions are granted; an empty list means the flow is done. Precondition: the
     * intent carries this list, since showPermissionView iterates it without a null check.
     */
    public List<PermissionItem> permissionItems;
    // 权限Item 列表, 带有权限Icon 显示
    public final List<PermissionItem> iconItems = new ArrayList<>();
    // 权限显示弹窗
    public       PermissionDialog     permissionDialog;

    /**
     * Static accessors used by the anonymous button listener in showPermissionView.
     */
    public static PermissionDialog getPermissionDialog(MyPermissionActivity act) {
        return act.permissionDialog;
    }

    public static void retryRequest(MyPermissionActivity act) {
        act.requestPermission();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources make the screen close without a transition.
        overridePendingTransition(0, 0);
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 启动权限申请
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captures the request that is current when this screen is created.
        requestRef = callbackRef;
        readIntentExtras();
        showPermissionView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.verbose("MyPermissionActivity  onDestroy()");
        // Dismissed here so the dialog window does not outlive the activity.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        // Clears this screen's own request once it is closed, not on rotation and not a request
        // started after it.
        if (requestRef != null && isFinishing()) {
            requestRef.clear();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.verbose("MyPermissionActivity  requestCode:" + requestCode + "  permissions" + //
                            new JsonHelper().toJson(permissions));
        // An empty result means the request was interrupted; the screen closes without calling
        // back.
        if (grantResults.length == 0) {
            finish();
            return;
        }
        // 1001 is the only code requestPermission uses.
        if (requestCode == 1001) {
            boolean flag = false;
            for (int i = 0; i < grantResults.length; i++) {
                PermissionItem item = findPermissionItem(permissions[i]);
                // Results for permissions not in the list are skipped.
                if (item == null) continue;
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // 权限已允许，移出权限列表
                    permissionItems.remove(item);
                } else {
                    flag = true;
                }
            }
            // A single denial ends this round even if others were granted; granted items have
            // already been removed, so a later request covers only what remains.
            if (flag) {
                notifyDenied();
                showReRequestDialog();
                return;
            }
            // Example: with CAMERA and ACCESS_BACKGROUND_LOCATION, the first round asks for
            // CAMERA. Once it is granted, only background location remains and is asked next. When
            // that is granted too, the list is empty and finishWithGranted runs.
            if (permissionItems.size() > 0) {
                requestPermission();
                return;
            }
            finishWithGranted();
        }
    }

    /**
     * Linear search by exact permission string; returns the first match or null.
     */
    public final PermissionItem findPermissionItem(String permission) {
        for (PermissionItem item : permissionItems) {
            if (item.Permission.equals(permission)) return item;
        }
        return null;
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        title = intent.getStringExtra("data_title");
        message = intent.getStringExtra("data_msg");
        styleId = intent.getIntExtra("data_style_id", -1);
        // The cast is unchecked; the extra must hold a List of PermissionItem.
        permissionItems = (List<PermissionItem>) intent.getSerializableExtra("data_permissions");
    }

    @SuppressLint("StringFormatInvalid")
    public final void showPermissionView() {
        // A missing title or message shows as an empty string.
        String title = TextUtils.isEmpty(this.title) ? "" : this.title;
        String message = TextUtils.isEmpty(this.message) ? "" : this.message;
        MyPermissionView permissionView = new MyPermissionView(this);
        permissionView.setTitle(title);
        permissionView.setMsg(message);

        // Cleared first so that repeated calls do not pile up duplicate icons.
        iconItems.clear();
        int columnNum = 0;
        for (PermissionItem item : permissionItems) {
            if (StringUtils.isEmpty(item.PermissionName)) continue;
            if (item.PermissionIconRes <= 0) continue;
            boolean isExist = false;
            // columnNum counts every item with a name and icon, even repeated names, while
            // iconItems keeps only the first item per name. Example: three items, two sharing a
            // name, give columnNum 3 and two icons.
            columnNum += 1;
            for (PermissionItem iconItem : iconItems) {
                if (iconItem.PermissionName.equals(item.PermissionName)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) iconItems.add(item);
        }
        if (columnNum == 0) {
            // 没有可显示的权限项，直接申请
            requestPermission();
            return;
        }
        // The grid has at most three columns, whatever the item count.
        columnNum = Math.min(columnNum, 3);
        permissionView.setGridViewColumn(columnNum);
        permissionView.setGridViewAdapter(new PermissionAdapter(iconItems));
        // -1 means no style was passed in the intent.
        if (styleId == -1) {
            styleId = com.rd.baeslibrary.R.style.permissionViewStyle;
        } else {
            permissionView.setStyleId(styleId);
        }
        permissionView.setBtnOnClickListener(new MyPermissionView.PermissionViewListener() {
            @Override
            public void onConfirmClick() {
                if (getPermissionDialog(MyPermissionActivity.this) != null && //
                        getPermissionDialog(MyPermissionActivity.this).isShowing()) {
                    // The dialog is dismissed before the system prompt appears.
                    getPermissionDialog(MyPermissionActivity.this).dismiss();
                }
                retryRequest(MyPermissionActivity.this);
            }

            @Override
            public void onCancelClick() {
                if (getPermissionDialog(MyPermissionActivity.this) != null && //
                        getPermissionDialog(MyPermissionActivity.this).isShowing()) {
                    getPermissionDialog(MyPermissionActivity.this).dismiss();
                }
                // Cancel closes the screen without calling back.
                finish();
            }
        });
        permissionDialog = new PermissionDialog(this, permissionView);
        permissionDialog.show();
    }


    /**
     * 重新请求权限
     */
    public final void requestPermission() {
        String[] normalPermissions = getNormalPermissions();
        Logger.verbose("MyPermissionActivity requestPermission() 发起申请");
        // Each stage is used only when the earlier stages have nothing left, so background
        // location is never asked together with ordinary permissions.
        if (normalPermissions.length == 0) {
            normalPermissions = getBackgroundLocationPermissions();
        }
        if (normalPermissions.length == 0) {
            normalPermissions = getEndPermissions();
            if (normalPermissions.length == 0) {
                Logger.debug("MyPermissionActivity requestPermission() permissions.length == 0");
                // With nothing left to ask, it returns without requesting or finishing.
                return;
            }
        }
        PermissionCompat.requestPermissions(this, normalPermissions, 1001);
    }

    /**
     * 获取 后台定位权限部分
     */
    public final String[] getBackgroundLocationPermissions() {
        List<PermissionItem> needItems = new ArrayList<>();
        for (int i = 0; i < permissionItems.size(); i++) {
            PermissionItem permissionItem = permissionItems.get(i);
            // isEnd items are excluded here and wait for the last stage.
            if (isBackgroundLocation(permissionItem) && !permissionItem.isEnd) {
                needItems.add(permissionItem);
            }
        }
        // The array is sized to the matches; an empty list yields a zero-length array.
        String[] permissions = new String[needItems.size()];
        if (!needItems.isEmpty()) {
            for (int i = 0; i < needItems.size(); i++) {
                permissions[i] = needItems.get(i).Permission;
            }
        }
        return permissions;
    }

    /**
     * 获取 标记为最后申请的权限部分
     */
    public final String[] getEndPermissions() {
        List<PermissionItem> needItems = new ArrayList<>();
        for (int i = 0; i < permissionItems.size(); i++) {
            PermissionItem permissionItem = permissionItems.get(i);
            // Every isEnd item is included, background location or not.
            if (permissionItem.isEnd) {
                needItems.add(permissionItem);
            }
        }
        String[] permissions = new String[needItems.size()];
        if (!needItems.isEmpty()) {
            for (int i = 0; i < needItems.size(); i++) {
                permissions[i] = needItems.get(i).Permission;
            }
        }
        return permissions;
    }

    /**
     * 获取 非后台定位权限部分
     */
    public final String[] getNormalPermissions() {
        List<PermissionItem> needItems = new ArrayList<>();
        for (int i = 0; i < permissionItems.size(); i++) {
            PermissionItem permissionItem = permissionItems.get(i);
            // Excludes background location and isEnd items, leaving them for later stages.
            if (!isBackgroundLocation(permissionItem) && !permissionItem.isEnd) {
                needItems.add(permissionItem);
            }
        }
        String[] permissions = new String[needItems.size()];
        if (!needItems.isEmpty()) {
            for (int i = 0; i < needItems.size(); i++) {
                permissions[i] = needItems.get(i).Permission;
            }
        }
        return permissions;
    }

    /**
     * 判断 这个权限是否是后台定位权限
     * 是返回 true，
     * 否返回 false
     *
     * @param item 权限项
     */
    public final boolean isBackgroundLocation(PermissionItem item) {
        // Exact string comparison; item.Permission is expected to be non-null.
        return item.Permission.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }


    /**
     * notify denied
     */
    public final void notifyDenied() {
        // Reads the shared static reference; nothing happens if it was never set, was cleared or
        // was collected.
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().onDenied();
        }
    }

    public final void finishWithGranted() {
        if (callbackRef != null && callbackRef.get() != null) {
            // The callback runs before finish, while the screen is still open.
            callbackRef.get().onAllGranted();
        }
        finish();
    }

    /**
     * 弹出手动设置弹窗
     */
    public final void showReRequestDialog() {
        Logger.verbose("MyPermissionActivity 重新申请 手动设置弹窗。");
        if (permissionItems == null) {
            Logger.debug("MyPermissionActivity showReRequestDialog() mCheckPermissions == null");
            return;
        }
        if (permissionItems.isEmpty()) {
            Logger.debug("MyPermissionActivity showReRequestDialog() mCheckPermissions.isEmpty()");
            return;
        }
        PermissionItem permissionItem = null;
        // Uses the first item with a non-empty name, in list order, for the dialog text.
        for (PermissionItem item : permissionItems) {
            if (!StringUtils.isEmpty(item.PermissionName)) {
                permissionItem = item;
                break;
            }
        }
        if (permissionItem == null) {
            Logger.debug("MyPermissionActivity showReRequestDialog() permissionItem == null");
            return;
        }
        String realName = AppNameUtil.getAppName();
        String permissionName = permissionItem.PermissionName;
        // The title fills one placeholder with the permission name; the message takes the app
        // name, the permission name and the app name again.
        String permissionTitle = String.format(Locale.ENGLISH, getString(R.string.permission_title), permissionName);
        String permissionMsg = String.format(Locale.ENGLISH, getString(R.string.permission_denied_with_naac), realName, permissionName, realName);
        // 后台定位权限使用专门的文案
        if (permissionItem.Permission.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            // For background location, the message becomes the denial text followed by the
            // settings path formatted with the app name.
            permissionMsg = ResourceUtil.getString(this, R.string.location_permissions_denied) + //
                    String.format(Locale.ENGLISH, ResourceUtil.getString(this, R.string.permissions_setting_path), realName);
        }
        showRationaleDialog(permissionTitle, permissionMsg, //
                getString(R.string.permission_reject), //
                getString(R.string.permission_go_to_setting), //
                this::onSettingClick);
    }

    /**
     * 确认跳转到 APP 设置
     */
    private void onSettingClick(DialogInterface dialogInterface, int which) {
        // The screen finishes without a callback, so anything changed in settings is not reported
        // from here.
        openAppSettings();
        dialogInterface.dismiss();
        finish();
    }

    /**
     * 拒绝开启 权限
     */
    private void onRejectClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // Rejecting reports onClose and then finishes.
        finishWithClose();
    }

    /**
     * 完成 没有打开 权限
     */
    public final void finishWithClose() {
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().onClose();
        }
        finish();
    }

    /**
     * 显示弹窗
     *
     * @param title           标题
     * @param message         提示语
     * @param rejectText      拒绝文本
     * @param openSettingText 打开设置文本
     */
    public final void showRationaleDialog(final String title, final String message, //
                                     String rejectText, String openSettingText, DialogInterface.OnClickListener clickListener) {
        // Not cancelable, so only one of the two buttons can close it.
        final Dialog dialog = new AlertDialog.Builder(this)//
                .setTitle(title) //
                .setMessage(message) //
                .setCancelable(false) //
                .setNegativeButton(rejectText, this::onRejectClick) //
                .setPositiveButton(openSettingText, clickListener) //
                .create();
        dialog.show();
        // Runs after show() so the dialog content is in place; it reaches the AlertDialog
        // internals by reflection to set the title to 18 sp and the message to 14 sp. A missing
        // field is caught and logged, and the default sizes stay.
        try {
            Field alertField = AlertDialog.class.getDeclaredField("mAlert");
            alertField.setAccessible(true);
            Object mAlert = alertField.get(dialog);
            if (mAlert == null) return;

            Field titleViewField = mAlert.getClass().getDeclaredField("mTitleView");
            titleViewField.setAccessible(true);
            TextView titleView = (TextView) titleViewField.get(mAlert);
            if (titleView != null) {
                titleView.setTextSize(18);
            }

            Field messageViewField = mAlert.getClass().getDeclaredField("mMessageView");
            messageViewField.setAccessible(true);
            TextView messageView = (TextView) messageViewField.get(mAlert);
            if (messageView != null) {
                messageView.setTextSize(14);
            }

        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    public final void openAppSettings() {
        try {
            // Opens this app's details page in system settings; if that fails, it reports onClose
            // and finishes.
            Uri packageUri = Uri.parse("package:" + getPackageName());
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri));
        } catch (Exception e) {
            e.printStackTrace();
            finishWithClose();
        }
    }
}
