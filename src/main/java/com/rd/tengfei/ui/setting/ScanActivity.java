/*
 * Runs a code-scanner screen and returns the first decoded text to the caller as an activity
 * result. initView sets a black title bar with a white back arrow, registers onScanResult with the
 * scan view and then starts it with this activity. A result is packed into an Intent, and the
 * screen closes.
 */
package com.rd.tengfei.ui.setting;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.ailiwean.core.Result;
import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.ScanBinding;

import ota.firmware.UpgradeIdlePresenter;

import ui.UpgradeIdleView;

public class ScanActivity extends BasePresenterActivity<UpgradeIdlePresenter, ScanBinding> implements UpgradeIdleView {

    private void onScanResult(Result result) {
        Intent intent = new Intent();
        // Callers read the decoded text under SCAN_TEXT_KEY. setResult comes before onBackPressed
        // so the result is in place when the activity closes.
        intent.putExtra("SCAN_TEXT_KEY", result.getText());
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public ScanBinding createBinding() {
        return ScanBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public UpgradeIdlePresenter createPresenter() {
        return new UpgradeIdlePresenter(this);
    }


    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    public final void init() {
        binding.titleBar.configureTitleBar(this, R.string.scan_it, true, false, R.color.black);
        binding.titleBar.setLeftImage(R.mipmap.white_left);
        binding.titleBar.setTitleNameTextColor(R.color.white);
        binding.scanView.setListener(this::onScanResult);
        // Scanning starts only after the listener is set, so the first result already has a
        // receiver.
        binding.scanView.synchLifeStart(this);
    }

    @Override
    public void initView() {
        init();
    }


}
