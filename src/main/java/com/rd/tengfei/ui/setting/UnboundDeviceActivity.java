/*
 * Shows a two-step instruction screen with one button that opens system settings and one that
 * dismisses it. onCreate inflates the binding, sets the content view, styles the status and
 * navigation bars, numbers the step labels and registers this activity as the click listener for
 * both buttons. Every exit goes through finish, which applies the slide-to-bottom exit animation.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.base.BaseActivity;

import app.binding.UnboundDeviceBinding;

import app.utils.KeyboardUtils;

import statusbar.FacebookSdkHelper;

public class UnboundDeviceActivity extends BaseActivity {

    public UnboundDeviceBinding binding;
    public FacebookSdkHelper immersionBar;

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition comes after super.finish so it applies to this exit.
        overridePendingTransition(R.anim.activity_bottom_silent, R.anim.activity_out_to_bottom);
    }
    @SuppressLint("SetTextI18n")
    public final void initView() {
        immersionBar = FacebookSdkHelper.with(this);
        // Both bars use dark icons, each call also taking 0.2f. The helper is released in
        // onDestroy.
        immersionBar.statusBarColor(R.color.act_color).statusBarDarkFont(
                true, 0.2f).navigationBarDarkIcon(true, 0.2f).init();

        // Each label becomes the step_tip text followed by 1: or 2:.
        binding.tvStepOne.setText(getString(R.string.step_tip) + "1:");
        binding.tvStepTwo.setText(getString(R.string.step_tip) + "2:");
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UnboundDeviceBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
        // Both buttons share this activity's onClick, which dispatches by view id.
        binding.btnGotoSet.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null){
            this.immersionBar.destroy();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_goto_set ->{
                // Settings are opened before finish, so this screen closes as the settings screen
                // appears.
                KeyboardUtils.openSettings(this);
                finish();

            }
            case R.id.btn_cancel -> finish();
            default -> {
            }
        }
    }
}
