/*
 * Fragment-hosting counterpart of the plain base screen. It applies the same stored-language
 * wrapping in attachBaseContext, the same cached application lookup and the same launch helpers,
 * and adds a for-result launch. Several getters are aliases: three hand back the application
 * object and two the PrefsManager singleton. Each caller therefore reaches the same shared
 * instance, whatever name it uses.
 */
package com.rd.tengfei.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.rd.baeslibrary.baseui.BaseFragmentPermissionsActivity;
import com.rd.kingstar.fit.R;
import com.rd.tengfei.application.RDApplication;

import ble.gatt.GattUuids;
import handler.ItemCallback;
import locale.LocaleWrapper;
import app.notification.PrefsManager;

public class BaseFragmentActivity extends BaseFragmentPermissionsActivity implements View.OnClickListener, ItemCallback {


    public RDApplication application;

    /**
     * Casts and caches the Application on first use; the three application alias getters below all
     * go through here.
     */
    public RDApplication getApp() {
        if (application == null) {
            application = (RDApplication) getApplication();
        }
        return application;
    }

    /**
     * 设置语言
     *
     * @param newBase 上下文
     */
    @Override
    public void attachBaseContext(Context newBase) {
        // Called before onCreate, so the language comes from the preference singleton; the wrap
        // happens only when the multi-language flag is set.
        if (GattUuids.getInstance().isMultiLanguage()) {
            String language = getAppConfig().getLanguage();
            super.attachBaseContext(LocaleWrapper.Companion.wrap(newBase, language));
        } else {
            super.attachBaseContext(newBase);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onClick(View v) {

    }


    public void navigateTo(Class cls, Boolean isFinish) {
        startActivity(new Intent(this, cls));
        if (isFinish) {
            finish();
        }
    }

    public void navigateWithStringExtra(String key, String value, Class cls) {
        Intent startServiceIntent = new Intent(this, cls);
        startServiceIntent.putExtra(key, value);
        startActivity(startServiceIntent);
    }

    /**
     * The result comes back in onActivityResult with this requestCode, so callers need codes that
     * do not clash with their other requests.
     */
    public void navigateForResult(Class cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    /** The current device state is kept by the application; the fragments ask it under these names. */
    public RDApplication getLanguageHelper() {
        return getApp();
    }

    public RDApplication getDeviceConfig() {
        return getApp();
    }

    public RDApplication getDeviceManager() {
        return getApp();
    }

    /** The stored watch and user settings. */
    public PrefsManager getWatchSettings() {
        return getAppConfig();
    }

    public PrefsManager getDeviceSettings() {
        return getAppConfig();
    }

    /**
     * Same as navigateTo, including the unboxing of isFinish, so a null flag is not allowed.
     */
    public void launchActivity(Class cls, Boolean isFinish) {
        navigateTo(cls, isFinish);
    }

    public PrefsManager getAppConfig() {
        return PrefsManager.getInstance();
    }

    @Override
    public int getStyleId() {
        return R.style.permissionViewStyle;
    }

    /**
     * 消息回调接口
     */
    public void handleMessage(Message msg) {
    }
}
