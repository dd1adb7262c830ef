/*
 * Runs a live ECG measurement driven by EcgEvent messages from the event bus. Each event's state
 * picks one step: store the wave parameters, clear the buffers and show the wave view, append a
 * chunk of samples, or save the recording. Samples and per-chunk heart rates collect in two lists
 * shared by these steps until finishCheck writes them, with the stored parameters and a timestamp.
 * That timestamp is the key the finish button passes to EcgReportActivity. A device-state value of
 * -1 closes the screen.
 */
package com.rd.tengfei.ui.ecg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import device.callback.ReadyCallback;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EcgEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdlitepal.db.WatchEcgDB;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.EcgActivityBinding;

import app.history.AutoMonitorPresenter;

import app.utils.DateUtils;

import toast.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EcgActivity extends BasePresenterActivity<AutoMonitorPresenter, EcgActivityBinding> implements ReadyCallback {

    /**
     * Gets one entry per sample chunk (state 3), not one per sample. Only resetCheck clears it, so
     * startCheck alone keeps earlier data.
     */
    public ArrayList<Integer> ecgHeartRates;//心跳集合
    public ArrayList<Integer> ecgDataList;//ECG 心电数据
    /**
     * Set when a recording is saved and 0 until then, which onClick uses to block opening a report
     * before anything is stored.
     */
    public long checkTime = 0L;
    /**
     * Filled by state 0 events. ecgSpeed keeps the raw value, e.g. 2500, and is divided by 100 for
     * both the view and the database.
     */
    public int ecgSpeed = 0, ecgGain = 0, ecgRate = 0, ecgDimension = 0;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public EcgActivityBinding createBinding() {
        return EcgActivityBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initView() {
        // Keeps the display on for the whole measurement; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ecgHeartRates = new ArrayList<>();
        ecgDataList = new ArrayList<>();

        // Undone in onDestroy; without it no EcgEvent or ChangesDeviceEvent reaches this screen.
        EventUtils.register(this);
        initTitleBar();
        startCheck();
    }

    @Override
    public void initData() {

    }

    public final void initTitleBar() {
        binding.titleBarItem.initTitle(this, R.string.ecg_check, true);
        binding.titleBarItem.setImageView1Resource(R.mipmap.image_history);
        binding.titleBarItem.setOnImageView1ClickListener(view -> onHistoryClick(view));
    }

    private void onHistoryClick(View view) {
        navigateTo(EcgHistoryActivity.class, false);
    }


    public final void startCheck() {
        // Shows the waiting image and hides the wave and bottom layout until a state 1 event
        // switches to the live view.
        presenter.setEnabled(true);
        binding.stateText.setText(R.string.heart_check_state_one);
        binding.stateImage.setVisibility(View.VISIBLE);
        binding.ecgView.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        //设置最大AD电压
        binding.ecgView.setMax(600);
        // With the max above, the vertical axis spans 1000 units, from -400 to 600.
        binding.ecgView.setMin(-400);
        binding.ecgView.reset();
    }

    public final void resetCheck() {
        ecgHeartRates.clear();
        ecgDataList.clear();
        binding.ecgView.reset();
        binding.stateText.setText(R.string.heart_check_state_two);
        binding.stateImage.setVisibility(View.GONE);
        binding.ecgView.setVisibility(View.VISIBLE);
        binding.bottomLayout.setVisibility(View.GONE);
    }

    public final void finishCheck() {
        // Taken before saving so the stored record and the later report request share one
        // timestamp. The division in the save call is integer division, so a raw speed of 2550 is
        // saved as 25 while the live view showed 25.5.
        checkTime = DateUtils.getCurrentTimeMillis();
        //1. 保存数据
        // The speed is stored in mm/s, as synced records are; the watch reports hundredths.
        WatchEcgDB.saveEcgData(getAppConfig().getDeviceMac(), ecgHeartRates, ecgDataList, checkTime, ecgSpeed / 100, ecgGain, ecgRate,ecgDimension);
        //2. 结束设置
        binding.ecgView.stop();
        binding.stateText.setText(R.string.heart_check_state_finish);
        binding.stateImage.setVisibility(View.GONE);
        binding.ecgView.setVisibility(View.VISIBLE);
        // The bottom layout is visible only in this finished state; every other state hides it.
        binding.bottomLayout.setVisibility(View.VISIBLE);
    }

    public final void appendEcgData(EcgEvent event) {
        // Each chunk adds one heart-rate value but all of its samples, so the two lists grow at
        // different rates.
        ecgHeartRates.add(event.getEcgHeartRate());
        ecgDataList.addAll(event.getEcgList());
        ArrayList<Integer> data = event.getEcgList();
        binding.ecgView.addData(data);
    }


    public final void updateEcgParams(EcgEvent event) {
        ecgSpeed = event.getEcgSpeed();
        ecgGain = event.getEcgGain();
        ecgRate = event.getEcgRate();
        ecgDimension = event.getEcgDimension();
        // The view gets the fractional value, e.g. 2500 becomes 25.0f.
        binding.ecgView.setHeartSpeed(ecgSpeed/100f);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_repeat_check:
                startCheck();
                break;
            case R.id.tv_finish:
                // checkTime stays 0 until finishCheck runs, so no report opens before a recording
                // exists.
                if (checkTime <= 0) return;
                navigateWithStringExtra("KEY_DATA", String.valueOf(checkTime), EcgReportActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops drawing and unregisters so no further event updates a screen that is closing.
        binding.ecgView.stop();
        EventUtils.unregister(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EcgEvent event) {
        // State 0 sets parameters, 1 clears buffers, 3 adds samples and 2 saves; any other value
        // is ignored.
        switch (event.getState()) {
            case 0:
                updateEcgParams(event);
                break;
            case 3:
                appendEcgData(event);
                break;
            case 2:
                finishCheck();
                break;
            case 1:
                resetCheck();
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangesDeviceEvent event) {
        if (event == null) return;
        // Value 3 re-enables the presenter and -1 ends the screen; other values are ignored.
        int key = event.getBleStatus().getState();
        switch (key) {
            case 3:
                presenter.setEnabled(true);
                break;
            case -1:
                ToastUtils.showLongResToast(R.string.disconnected_msg);
                finish();
                break;
        }
    }

    @Override
    public ChangesDeviceEvent getDeviceChangeEvent() {
        return getApp().getChangesDeviceEvent();
    }

    @Override
    public AutoMonitorPresenter createPresenter() {
        return new AutoMonitorPresenter(this);
    }
}
