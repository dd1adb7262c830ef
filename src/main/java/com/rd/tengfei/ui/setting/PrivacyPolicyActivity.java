/*
 * Shows the privacy policy in a WebView from a bundled HTML asset chosen by the current language
 * tag. initView styles the title bar and WebView, loads one of three asset pages, and then
 * installs the long-click handler.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import compat.ColorUtils;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import settingcontract.UserPolicyView;

import app.binding.PrivacyPolicyBinding;

import settingpresenter.UserPolicyPresenter;

import locale.LanguageUtils;

public class PrivacyPolicyActivity extends BasePresenterActivity<UserPolicyPresenter, PrivacyPolicyBinding> implements UserPolicyView {
    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public PrivacyPolicyBinding createBinding() {
        return PrivacyPolicyBinding.inflate(LayoutInflater.from(this));
    }

    public final void bindLongClickListener() {
        // The handler is static because it reads no activity state. It is attached after the page
        // load has started.
        binding.webView.setOnLongClickListener(PrivacyPolicyActivity::consumeLongClick);
    }

    @Override
    public void initData() {

    }

    @Override
    public UserPolicyPresenter createPresenter() {
        return new UserPolicyPresenter(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        binding.titleBar.configureTitleBar(this, R.string.rd_privacy_policy, true, true, R.color.act_color);
        binding.webView.setBackgroundColor(ColorUtils.getColor(this, R.color.act_color));
        // JavaScript runs in the loaded page. The lint warning for it is suppressed on the method.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // The SSL error override only calls the superclass, so WebViewClient's default handling
        // applies to certificate errors.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        String lang = LanguageUtils.getLanguageTag();
        // Tags are matched exactly: zh-CN loads the _zh page, zh-TW loads the _zhs page, and any
        // other tag loads the English page. Putting the literal first keeps a null tag from
        // throwing.
        if ("zh-CN".equals(lang)) {
            binding.webView.loadUrl("file:///android_asset/privacy_policy_zh.htm");
        } else if ("zh-TW".equals(lang)) {
            binding.webView.loadUrl("file:///android_asset/privacy_policy_zhs.htm");
        } else {
            binding.webView.loadUrl("file:///android_asset/privacy_policy_en.htm");
        }
        bindLongClickListener();
    }

    // Consumes long clicks so the page shows no selection menu
    public static boolean consumeLongClick(View v) {
        return true;
    }
}
