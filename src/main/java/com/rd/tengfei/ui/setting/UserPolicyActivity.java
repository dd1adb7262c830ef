/*
 * Shows the user agreement as a bundled HTML page inside a WebView. initView sets up the title
 * bar, background colour, JavaScript and a WebViewClient, then picks one of three asset pages by
 * the current language tag. After loading, it blocks long presses on the WebView. initData has
 * nothing to load because the page is read from the app's assets.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import b0.ColorUtils;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import settingcontract.UserPolicyView;

import app.binding.PrivacyPolicyBinding;

import nc.LanguageUtils;

import settingpresenter.UserPolicyPresenter;

/**
 * Des:用户政策
 */
public class UserPolicyActivity extends BasePresenterActivity<UserPolicyPresenter, PrivacyPolicyBinding> implements UserPolicyView {


    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public PrivacyPolicyBinding createBinding() {
        return PrivacyPolicyBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData() {

    }

    /**
     * Returning true marks the long click as consumed. That keeps the WebView's own long-press
     * handling, such as text selection, from running.
     */
    public static boolean consumeLongClick(View view) {
        return true;
    }

    /**
     * Installs consumeLongClick on the page view. initView calls it after the page has been
     * requested.
     */
    public final void disableWebViewLongClick() {
        WebView webView = binding.webView;
        webView.setOnLongClickListener(UserPolicyActivity::consumeLongClick);
    }

    @Override
    public UserPolicyPresenter createPresenter() {
        return new UserPolicyPresenter(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        binding.titleBar.initTitleWithColor(this, R.string.rd_user_agreement, true, true, R.color.act_color);
        binding.webView.setBackgroundColor(ColorUtils.getColor(this, R.color.act_color));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });

        // The tag is compared exactly. Only "zh-CN" and "zh-TW" pick a Chinese page, so a tag like
        // "zh-HK" or "en-US" falls through to the English page.
        String lang = LanguageUtils.getLanguageTag();
        if ("zh-CN".equals(lang)) {
            binding.webView.loadUrl("file:///android_asset/user_policy_zh.htm");
        } else if ("zh-TW".equals(lang)) {
            binding.webView.loadUrl("file:///android_asset/user_policy_zhs.htm");
        } else {
            binding.webView.loadUrl("file:///android_asset/user_policy_en.htm");
        }
        disableWebViewLongClick();
    }

}
