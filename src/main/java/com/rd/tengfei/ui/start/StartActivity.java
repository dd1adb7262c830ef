/*
 * Launch screen that decides where the app goes on start. onCreate first closes an extra launcher
 * instance that is not the task root; otherwise initView sets the layout, styles the status bar,
 * creates the CountdownHandler and checks whether the privacy policy was accepted. If it was
 * accepted, message 0 is posted with a one-second delay; if not, a dialog that cannot be cancelled
 * must be answered first: agreeing stores the acceptance and posts the same message, and rejecting
 * finishes the activity. handleMessage treats what 0 as the end of the delay, opens the next
 * screen and starts the band connection. onDestroy removes a pending message 0 and detaches the
 * dialog, so nothing runs after teardown.
 */
package com.rd.tengfei.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.dialog.PrivacyPolicyDialog;
import com.rd.tengfei.ui.base.BaseActivity;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.useraccount.GuideActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

import ble.gatt.GattUuids;

import sdk.FacebookSdkHelper;

import app.sync.BandConnector;

import helper.CountdownHandler;

import config.AppConfigManager;

/**
 * @desc description: 启动引导页。
 */
public class StartActivity extends BaseActivity implements
        PrivacyPolicyDialog.Listener {

    public FacebookSdkHelper facebookSdkHelper;
    public CountdownHandler countdownHandler;
    public PrivacyPolicyDialog privacyDialog;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what 0, posted by checkPrivacy or onAgree, triggers navigation; any other message
        // goes only to super.
        if (msg.what == 0) { // 延时结束，进入下一个界面
            // Account UI off leads to Main. With it on, a logged-in user goes to Main after the
            // token is recorded, a logged-out user goes to Guide if the guide flag is set, and
            // otherwise to Main.
            if (GattUuids.getInstance().isAccountUiEnabled()) {
                if (UserAccountUnity.isLoggedIn(this)) {
                    UserBean userBean = getAppConfig().getUserBean();
                    // With no stored user the token event is skipped, but navigation to Main still
                    // happens.
                    if (userBean != null) {
                        RDApplication.getInstance().recordEvent("token", userBean.getToken());
                    }
                    navigateTo(MainActivity.class, Boolean.TRUE);
                } else if (GattUuids.getInstance().isLoggedOutGuideEnabled()) {
                    navigateTo(GuideActivity.class, Boolean.TRUE);
                } else {
                    navigateTo(MainActivity.class, Boolean.TRUE);
                }
            } else {
                navigateTo(MainActivity.class, Boolean.TRUE);
            }

            // Runs after navigateTo in every branch.
            BandConnector.connect(this);
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    public final void checkPrivacy() {
        if (AppConfigManager.getInstance().isPrivacyAccepted()) {
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            showPrivacyDialog();
        }
    }

    /**
     * Returns true and finishes only when this instance is not the task root and was started by a
     * MAIN intent with the launcher category; onCreate then skips initView.
     */
    public final boolean finishIfDuplicate() {
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return true;
            }
        }
        return false;
    }

    public final void setupStatusBar() {
        facebookSdkHelper = FacebookSdkHelper.with(this);
        facebookSdkHelper.setBarMode(false, 0.8f).setColor(R.color.colorAccent).init();
    }

    public final void showPrivacyDialog() {
        privacyDialog = new PrivacyPolicyDialog(this);
        privacyDialog.setListener(this);
        // The dialog cannot be dismissed without a choice, so either onAgree or onReject must
        // decide the flow.
        privacyDialog.setCancelable(false);
        privacyDialog.show();
    }

    @Override
    public void onReject() {
        finish();
    }

    @Override
    public void onAgree() {
        // The acceptance is stored before the message is posted, so the next launch takes the
        // direct branch in checkPrivacy.
        AppConfigManager.getInstance().acceptPrivacy();
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public final void initView() {
        setContentView(R.layout.activity_start);
        setupStatusBar();
        countdownHandler = new CountdownHandler(this);
        checkPrivacy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here leaves countdownHandler and the other fields null, which the null checks
        // in onDestroy allow for.
        if (finishIfDuplicate()) {
            return;
        }
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (facebookSdkHelper != null) {
            facebookSdkHelper.release();
        }

        if (countdownHandler != null) {
            // Drops a pending delayed message so navigation and connect do not run for a destroyed
            // activity.
            countdownHandler.removeMessages(0);
        }

        if (privacyDialog != null) {
            // The listener is cleared before dismissing so no onAgree or onReject call reaches
            // this destroyed activity.
            privacyDialog.setListener(null);
            privacyDialog.dismiss();
        }
    }
}
