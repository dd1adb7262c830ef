/*
 * Shows the NFC manual as a local HTML page in a WebView with JavaScript enabled, reusing the
 * privacy-policy layout binding and a coloured title bar.
 */
package com.rd.tengfei.ui.nfc;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.base.BaseActivity;

import app.binding.PrivacyPolicyBinding;

import language.LanguageUtils;

/**
 * @ClassName NfcQuestionActivity
 */
public class NfcQuestionActivity extends BaseActivity {

    public PrivacyPolicyBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    public final void initView() {
        // The title bar is drawn in act_color, and the WebView background is set to that same
        // colour.
        binding.titleBar.initTitleWithColor(this, R.string.nfc_manual, true, true, R.color.act_color);
        binding.webView.setBackgroundColor(ContextCompat.getColor(this, R.color.act_color));
        binding.webView.getSettings().setJavaScriptEnabled(true); // 开启JavaScript支持
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        // Only the exact tags zh-CN and zh-TW get their Chinese pages. Any other value, including
        // other Chinese variants or null, falls back to the US page, since equals is called on the
        // literal.
        String language = LanguageUtils.getLanguage();
        if ("zh-CN".equals(language)) {
            binding.webView.loadUrl("file:///android_asset/nfc_question_ZH.html");
        } else if ("zh-TW".equals(language)) {
            binding.webView.loadUrl("file:///android_asset/nfc_question_ZH_rTW.html");
        } else {
            binding.webView.loadUrl("file:///android_asset/nfc_question_US.html");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrivacyPolicyBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
    }
}
