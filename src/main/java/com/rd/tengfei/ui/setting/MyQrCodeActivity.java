/*
 * Shows the logged-in user's profile and today's step, calorie and distance totals on a card that
 * can be shared as an image. initView registers for events and builds the title bar and wait
 * dialog. initData then reads the unit system, starts the background step query and fills the user
 * section. A step-table event reloads the totals, and every resume asks the presenter to refresh.
 * The wait dialog opened by the share button is closed by the share helper's completion callback.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.db.WatchStepDB;
import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

import contract.MyQrCodeView;

import app.binding.MyQrCodeBinding;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.MyQrCodePresenter;

import share.FileShareUtils;

import task.AsyncTaskRunner;
import task.TaskCallback;

import app.utils.DateUtils;
import app.utils.StringUtils;

/**
 * 我的二维码页面
 */
public class MyQrCodeActivity extends BasePresenterActivity<MyQrCodePresenter, MyQrCodeBinding> implements MyQrCodeView {
    /**
     * Unit system read in initData before loadStepData runs; the step callback uses it to pick the
     * distance label and the flag passed to formatDistance.
     */
    public UnitSystem unit;
    /**
     * Carries the step row from doInBackground to onComplete; when it is null, onComplete shows
     * zeros for steps, calories and distance.
     */
    public StepBean stepBean = null;
    public UserBean userBean;
    public WaitDialog waitDialog;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
        unit = getAppConfig().getUnit();
        loadStepData();
        refreshUserInfo();
    }

    @Override
    public MyQrCodeBinding createBinding() {
        return MyQrCodeBinding.inflate(LayoutInflater.from(this));
    }

    public final void initTitleBar() {
        // Created before any click because both onShareClick and dismissWaitDialog use it; it is
        // not cancelable, so it stays up until the share completion callback dismisses it.
        waitDialog = new WaitDialog(this);
        waitDialog.setDialogCancelable(false);
        binding.titleBarItem.setup(this, R.string.my_qr_code, true);
        binding.titleBarItem.setRightImage(R.mipmap.share_iamge_black);
        binding.titleBarItem.setOnImageView1ClickListener(this::onShareClick);
    }

    private void dismissWaitDialog() {
        waitDialog.dismiss();
    }

    private void onShareClick(View view) {
        waitDialog.setMessage(R.string.progress_dialog_message);
        waitDialog.show();
        // Passes binding.myLayout and a color to the share helper; dismissWaitDialog is the
        // completion callback, so the blocking dialog closes when the helper finishes.
        new FileShareUtils(this).setColor(R.color.act_color).setView(binding.myLayout).setOnComplete(this::dismissWaitDialog);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public final void refreshUserInfo() {
        // The user is re-read from config on each call, so the card shows the latest stored
        // profile.
        userBean = getAppConfig().getUser();
        if (UserAccountUnity.isLoggedIn(this)) {
            binding.loginLayout.setVisibility(View.VISIBLE);
            binding.nickNameText.setText(userBean.getNickName());
            String account = userBean.getAccount();
            // An empty account shows the localized not-set text instead of a blank field.
            if (StringUtils.isEmpty(account)) {
                binding.accountText.setText(getString(R.string.not_set));
            } else {
                binding.accountText.setText(account);
            }
        } else {
            binding.loginLayout.setVisibility(View.GONE);
        }
        // The avatar is reloaded whether or not the user is logged in.
        refreshAvatar();
    }

    /**
     * 刷新头像
     */
    public final void refreshAvatar() {
        UserAccountUnity.loadAvatar(this, binding.avatarImage);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public MyQrCodePresenter createPresenter() {
        return new MyQrCodePresenter(this);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getDeviceConfig().getChangesDeviceEvent();
    }

    @SuppressLint("SetTextI18n")
    public final void loadStepData() {
        // The date is captured once, before the task starts, so the query uses the day on which
        // loading began.
        String date = DateUtils.getCurrentDate();
        AsyncTaskRunner.execute(new TaskCallback() {
            @Override
            public void doInBackground() {
                // Runs in the background; the result reaches onComplete only through the stepBean
                // field.
                stepBean = WatchStepDB.getDayStepFirst(getAppConfig().getUserId(), date);
            }

            @Override
            public void onComplete() {
                if (unit == UnitSystem.Metric) {
                    binding.distanceUnitText.setText(getString(R.string.km_kuo));
                } else {
                    binding.distanceUnitText.setText(getString(R.string.unit_kuo));
                }
                if (stepBean == null) {
                    binding.stepText.setText("0");
                    binding.caloriesText.setText("0");
                    binding.distanceText.setText("0");
                } else {
                    binding.stepText.setText(stepBean.getWatchStep() + "");
                    // Locale.ENGLISH keeps a dot as the decimal separator whatever the device
                    // language; for example 12.3456 becomes "12.35".
                    binding.caloriesText.setText(String.format(Locale.ENGLISH, "%.2f", stepBean.getWatchCalorie()));
                    // The formatDistance flag is true only for Imperial; Metric and any other unit
                    // take the false branch.
                    if (unit == UnitSystem.Imperial) {
                        String formatDistance = StringUtils.formatDistance(stepBean.getWatchDistance(), true);
                        binding.distanceText.setText(formatDistance);
                    } else {
                        String formatDistance = StringUtils.formatDistance(stepBean.getWatchDistance(), false);
                        binding.distanceText.setText(formatDistance);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        EventUtils.register(this);
        initTitleBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    /**
     * Only the step state triggers a reload; other event states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent event) {
        if (event.getState() == MySqlEvent.STATE_STEP) {
            loadStepData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }
}
