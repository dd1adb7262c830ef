/*
 * Shows a web page guiding the user to keep the app running in the background, chosen by app
 * language and phone maker. initView sets the title, gives the WebView the screen colour and
 * enables JavaScript, then maps the app language to a page code, picks a maker tag and loads the
 * page from the configured server base URL.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import compat.ColorUtils;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import config.ServerConfig;

import app.binding.ActivityBackgroundGuiderBinding;

import guidepresenter.BackgroundGuiderPresenter;

import guideview.BackgroundGuiderView;

import language.LanguageUtils;

import app.utils.AppNameUtil;

public class BackgroundGuiderActivity extends BasePresenterActivity<BackgroundGuiderPresenter, ActivityBackgroundGuiderBinding> implements BackgroundGuiderView {
    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
    }

    @Override
    public ActivityBackgroundGuiderBinding createBinding() {
        return ActivityBackgroundGuiderBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public BackgroundGuiderPresenter createPresenter() {
        return new BackgroundGuiderPresenter(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        binding.titleBar.setTitle(this, R.string.background_protection_guide, true,true,R.color.act_color);
        binding.webView.setBackgroundColor(ColorUtils.getColor(this,R.color.act_color));
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Hands SSL errors to the default WebViewClient handling, which cancels the load.
                super.onReceivedSslError(view, handler, error);
            }
        });
        String lang = LanguageUtils.getLanguage();
        String phone = "samsung";
        // Language mapping: "zh-CN" becomes "zh", "zh-TW" becomes "zhs", and any other language
        // becomes "en".
        if ("zh-CN".equals(lang)) {
            lang = "zh";
        } else {
            lang =  "zh-TW".equals(lang) ? "zhs" :"en";
        }
        // The maker tag starts as "samsung"; the checks run in order, so if several matched, the
        // last match wins.
        if (AppNameUtil.isHuawei()) {
            phone = "huawei";
        }
        if (AppNameUtil.isOppo()) {
            phone = "oppo";
        }
        if (AppNameUtil.isVivo()) {
            phone = "vivo";
        }
        if (AppNameUtil.isXiaomi()) {
            phone = "xiaomi";
        }
        // For example an Oppo phone with zh-CN loads the base URL followed by
        // "/static/setting.html?app=9&phone=oppo&lang=zh".
        binding.webView.loadUrl(ServerConfig.getBaseUrl() +"/static/setting.html?app=9&phone=" + phone + "&lang=" + lang);
    }
}
