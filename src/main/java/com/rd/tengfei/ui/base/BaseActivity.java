/*
 * Base for the app's plain screens, built on the library's permission activity. Before creation it
 * can swap in a context wrapped with the stored language. It then offers shared helpers for
 * starting other screens and for reaching the application object and the two settings singletons.
 * Click and message callbacks are empty, so subclasses override only what they need.
 */
package com.rd.tengfei.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.rd.baeslibrary.baseui.BasePermissionsActivity;
import com.rd.kingstar.fit.R;
import com.rd.tengfei.application.RDApplication;

import ble.gatt.GattUuids;
import config.AppConfigManager;
import handler.ItemCallback;
import locale.LocaleWrapper;
import app.notification.PrefsManager;

/**
 * Implements View.OnClickListener and ItemCallback with empty bodies, so any subclass can pass
 * itself as a listener without writing stubs.
 */
public class BaseActivity extends BasePermissionsActivity implements View.OnClickListener, ItemCallback {

    public RDApplication application;

    public AppConfigManager getConfigManager() {
        return AppConfigManager.getInstance();
    }

    /** The country and region settings (the app config store). */
    public AppConfigManager getLanguageHelper() {
        return getConfigManager();
    }

    /** The current device state is kept by the application. */
    public RDApplication getDeviceConfig() {
        return getApp();
    }

    /**
     * 设置语言
     *
     * @param newBase 上下文
     */
    @Override
    public void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the language is read through the PrefsManager singleton, not
        // from any field; with the multi-language flag off, the system locale stays.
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
    public void onClick(View v) {


    }

    /**
     * Starts cls with a bare intent; with isFinish true this screen also closes, so back skips it.
     * isFinish is unboxed, so it must not be null.
     */
    public void navigateTo(Class cls, Boolean isFinish) {
        startActivity(new Intent(this, cls));
        if (isFinish) finish();
    }

    public void navigateWithIntExtra(String key, int value, Class cls) {

        Intent startServiceIntent = new Intent(this, cls);
        startServiceIntent.putExtra(key, value);
        startActivity(startServiceIntent);

    }

    public void navigateWithStringExtra(String key, String value, Class cls) {
        Intent startServiceIntent = new Intent(this, cls);

        startServiceIntent.putExtra(key, value);

        startActivity(startServiceIntent);
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    /**
     * Whether the screen keeps the theme's status bar; a screen that colours its own returns
     * false (the base applies no styling of its own).
     */
    public boolean useDefaultStatusBar() {
        return true;
    }

    public PrefsManager getAppConfig() {
        return PrefsManager.getInstance();
    }

    /**
     * Casts the Application once and caches it in the field; every later call returns that same
     * object.
     */
    public RDApplication getApp() {
        if (application == null) {
            application = (RDApplication) getApplication();
        }
        return application;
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
