/*
 * Runs the same day-view flow as the other history screens, for blood pressure. BpDayPresenter
 * loads a date, onBpLoaded fills the list under a chart header, and onBpUpdated hands the chart
 * its points. selectedDate links the title-bar date picker, the first load in initView and the
 * reloads triggered by blood-pressure database events.
 */
package com.rd.tengfei.ui.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.BpBinding;
import app.binding.BpCardViewBinding;

import app.utils.StringUtils;
import app.utils.DateUtils;

import app.history.BpDayPresenter;
import app.watchhistory.BpHistoryAdapter;
import app.chart.BloodPressureChart;
import device.callback.BpCallback;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 血压详情界面
 */
public class BPActivity extends BasePresenterActivity<BpDayPresenter, BpBinding> implements BpCallback {
    public BpHistoryAdapter bpAdapter;
    public BloodPressureChart bpChartHelper;
    public BpCardViewBinding calendarBinding;
    /**
     * Null until initView; the event handler skips reloading while it is null or empty.
     */
    public String selectedDate;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public BpBinding createBinding() {
        return BpBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData() {
    }

    public final void initCalendar() {
        calendarBinding = BpCardViewBinding.inflate(LayoutInflater.from(this));
        binding.calendarView.addHeaderView(calendarBinding.getRoot());
        binding.calendarView.setCalendarSelectColor(ContextCompat.getColor(this, R.color.bp_start_color));
        bpChartHelper = new BloodPressureChart(calendarBinding.lineChart, this);
        // Two colour resources, one per chart line, in the order shrink then diastole.
        bpChartHelper.setLineColors(R.color.bp_shrink_color, R.color.bp_diastole_color);
        bpAdapter = new BpHistoryAdapter();
        binding.calendarView.setAdapter(bpAdapter);
        binding.calendarView.setOnCalendarTitleBarItemListener(date -> {
            onDateSelected(date);
        });
    }

    @Override
    public BpDayPresenter createPresenter() {
        return new BpDayPresenter(this);
    }

    public final void onDateSelected(String date) {
        selectedDate = date;
        presenter.loadDay(date);
    }

    @Override
    public void onBpLoaded(List<BPBean> data) {
        // Rows go to the adapter; the chart only redraws, using the points passed in onBpUpdated.
        bpAdapter.setData(data);
        if (data != null) {
            data.size();
        }
        bpChartHelper.refreshChart();
    }

    @Override
    public void onBpUpdated(List<BPBean> data) {
        bpChartHelper.setData(data);
    }

    @Override
    public void initView() {
        EventUtils.register(this);
        binding.titleBar.initTitle(this, R.string.bp_page_detail, true);
        initCalendar();
        // The current time, formatted by DateUtils, becomes the first selected day; initCalendar
        // above must already have run.
        selectedDate = DateUtils.formatDate(System.currentTimeMillis());
        onDateSelected(selectedDate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent event) {
        // The partial and the full blood-pressure states both reload the day the user is looking
        // at.
        if (event.getState() == MySqlEvent.STATE_BP_PART || event.getState() == MySqlEvent.STATE_BP) {
            if (!StringUtils.isEmpty(selectedDate)) {
                onDateSelected(selectedDate);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground asks the presenter to refresh.
        presenter.refresh();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ChangesDeviceEvent getDeviceChangeEvent() {
        return getApp().getChangesDeviceEvent();
    }
}
