/*
 * Shows heart-rate history for one day, built like the other day screens. The calendar list
 * carries a chart card as its header, and HeartRatePresenter loads the chosen date.
 * onHeartRateLoaded fills the list and shows the chart, while onHeartRateUpdated passes the
 * readings to the chart. Date picks, the first load in initView and heart-rate database events all
 * go through onDateSelected, which records the date before requesting it.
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
import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.HeartRateBinding;
import app.binding.LayoutHeartRateCardViewBinding;

import app.utils.StringUtils;
import app.utils.DateUtils;

import app.history.HeartRatePresenter;
import app.watchhistory.HeartRateHistoryAdapter;
import app.chart.HeartRateChart;
import device.callback.HeartRateCallback;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 心率详情界面
 */
public class HeartRateActivity extends BasePresenterActivity<HeartRatePresenter, HeartRateBinding> implements HeartRateCallback {

    public LayoutHeartRateCardViewBinding calendarBinding;
    public String selectedDate;
    public HeartRateChart heartRateChartHelper;
    public HeartRateHistoryAdapter heartRateAdapter;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public HeartRateBinding createBinding() {
        return HeartRateBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData() {

    }

    public final void initCalendar() {
        calendarBinding = LayoutHeartRateCardViewBinding.inflate(LayoutInflater.from(this));
        binding.calendarRecyclerView.addHeaderView(calendarBinding.getRoot());
        binding.calendarRecyclerView.setCalendarSelectColor(ContextCompat.getColor(this, R.color.hr_end_color));
        heartRateChartHelper = new HeartRateChart(calendarBinding.lineChartView, this);
        // Three colour resources are passed to the chart in this order.
        heartRateChartHelper.setColors(R.color.hr_text_h_color, R.color.hr_text_p_color, R.color.hr_text_l_color);
        heartRateAdapter = new HeartRateHistoryAdapter();
        binding.calendarRecyclerView.setAdapter(heartRateAdapter);
        binding.calendarRecyclerView.setOnCalendarTitleBarItemListener(date -> {
            onDateSelected(date);
        });
    }

    @Override
    public HeartRatePresenter createPresenter() {
        return new HeartRatePresenter(this);
    }

    public final void onDateSelected(String date) {
        // Stored before loading, so an event that arrives during the load reloads this same date.
        selectedDate = date;
        presenter.loadDay(date);
    }

    @Override
    public void onHeartRateLoaded(List<HeartRateBean> data) {
        // The list is filled and the chart displayed; the chart's readings come through
        // onHeartRateUpdated instead.
        heartRateAdapter.setData(data);
        if (data != null) {
            data.size();
        }
        heartRateChartHelper.showChart();
    }

    @Override
    public void onHeartRateUpdated(List<HeartRateBean> data) {
        heartRateChartHelper.setHeartRates(data);
    }

    @Override
    public void initView() {
        // Subscribing here and unsubscribing in onDestroy limit event delivery to the screen's
        // lifetime.
        EventUtils.register(this);
        binding.titleBarItem.initTitle(this, R.string.heart_page_detail, true);
        initCalendar();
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
        // Both heart-rate states, partial and full, trigger a reload; a null or empty selectedDate
        // skips it.
        if (event.getState() == MySqlEvent.STATE_HEART_PART ||
                event.getState() == MySqlEvent.STATE_HEART) {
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
