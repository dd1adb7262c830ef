/*
 * Shows the user help page in a WebView, loading a remote HTML page chosen by the current language
 * tag. initView sets the title bar and background colour, hides both scroll bars, enables
 * JavaScript and installs a WebViewClient before loading.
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

import settingcontract.UserHelpView;

import app.binding.UserHelpBinding;

import settingpresenter.UserHelpPresenter;

import locale.LanguageUtils;

public class UserHelpActivity extends BasePresenterActivity<UserHelpPresenter, UserHelpBinding> implements UserHelpView {

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public UserHelpBinding createBinding() {
        return UserHelpBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public UserHelpPresenter createPresenter() {
        return new UserHelpPresenter(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        binding.titleBarItem.configureTitleBar(this, R.string.function_userhelp, true, true, R.color.act_color);
        binding.webView.setBackgroundColor(ColorUtils.getColor(this, R.color.act_color));
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setVerticalScrollBarEnabled(false);
        // JavaScript runs in the loaded help page. Unlike the privacy screen, long clicks are not
        // blocked here.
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
        // zh-CN loads help_zh, zh-TW loads help_zhs, and any other tag loads help_en. Putting the
        // literal first keeps a null tag from throwing.
        if ("zh-CN".equals(lang)) {
            binding.webView.loadUrl("https://www.vendor.example/static/help/help_zh.html");
        } else if ("zh-TW".equals(lang)) {
            binding.webView.loadUrl("https://www.vendor.example/static/help/help_zhs.html");
        } else {
            binding.webView.loadUrl("https://www.vendor.example/static/help/help_en.html");
        }
    }
}
