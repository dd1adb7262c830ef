/*
 * Shows body-temperature history for one day, with a chart card heading a calendar list. Unlike
 * the other day screens it carries the temperature unit. tempConfig is read from the app
 * configuration in initView and sent with every load request. Both load callbacks receive the unit
 * back, so the list and the chart format values in it. Dates reach onDateSelected from the
 * title-bar picker, the first load and temperature database events.
 */
package com.rd.tengfei.ui.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import device.callback.TempCallback;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.TempBinding2;
import app.binding.TempCardBinding;

import app.utils.StringUtils;
import app.utils.DateUtils;

import app.history.TempHistoryPresenter;
import app.watchhistory.TempHistoryAdapter;
import app.chart.TemperatureChart;

import com.rd.rdbluetooth.utils.UnitSystem;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 体温详情界面
 */
public class TempActivity extends BasePresenterActivity<TempHistoryPresenter, TempBinding2> implements TempCallback {
    public TempCardBinding calendarBinding;
    public String selectedDate;
    public TemperatureChart tempChartHelper;
    public TempHistoryAdapter tempAdapter;
    /**
     * Read once in initView and sent with every day load.
     */
    public UnitSystem tempConfig;

    @Override
    public void onTempsLoaded(List<TempBean> data, UnitSystem config) {
        // Rows and unit go to the adapter together, and the chart is then shown; its points come
        // through onTempsUpdated.
        tempAdapter.setDataAndUnit(data, config);
        if (data != null) {
            data.size();
        }
        tempChartHelper.showChart();
    }


    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public TempBinding2 createBinding() {
        return TempBinding2.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData() {

    }

    public final void initCalendar() {
        // This screen sets its title as part of calendar setup.
        binding.titleBarItem.initTitle(this, R.string.temper_jianche, true);
        calendarBinding = TempCardBinding.inflate(LayoutInflater.from(this));
        binding.calendarRecyclerView.addHeaderView(calendarBinding.getRoot());
        binding.calendarRecyclerView.setCalendarSelectColor(ContextCompat.getColor(this, R.color.colorAccent));
        tempChartHelper = new TemperatureChart(calendarBinding.lineChartView, this);
        tempChartHelper.setLineColor(R.color.temp_line_color);
        tempAdapter = new TempHistoryAdapter();
        binding.calendarRecyclerView.setAdapter(tempAdapter);
        binding.calendarRecyclerView.setOnCalendarTitleBarItemListener(date -> {
            onDateSelected(date);
        });
    }

    @Override
    public TempHistoryPresenter createPresenter() {
        return new TempHistoryPresenter(this);
    }

    public final void onDateSelected(String date) {
        selectedDate = date;
        // tempConfig must already be set, which is why initView reads the unit before initCalendar
        // and the first load.
        presenter.loadDayTemps(date, tempConfig);
    }

    @Override
    public ChangesDeviceEvent getDeviceChangeEvent() {
        return getApp().getChangesDeviceEvent();
    }

    @Override
    public void initView() {
        EventUtils.register(this);
        tempConfig = getAppConfig().getTempUnit();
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
        // The partial and the full temperature states both reload the open day with the same unit.
        if (event.getState() == MySqlEvent.STATE_TEMP_PART || event.getState() == MySqlEvent.STATE_TEMP) {
            if (!StringUtils.isEmpty(selectedDate)) {
                onDateSelected(selectedDate);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the presenter is asked to sync temperature data, where the other day screens
        // call refresh.
        presenter.syncTempData();
    }

    @Override
    public void onTempsUpdated(List<TempBean> data, UnitSystem config) {
        // Points and unit reach the chart together.
        tempChartHelper.setTemps(data, config);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
